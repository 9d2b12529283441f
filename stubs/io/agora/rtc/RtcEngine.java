// Stand-in for the RTC SDK's engine (the maker's closed SDK: a device and a renderer). No media
// flows: calls answer 0, local state is kept, and join/publish/mute reach the other engines of
// this JVM through RtcChannel's registry. Render views are plain Views. Each call and event is a
// line of the log file that setLogFile names.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import io.agora.rtc.internal.LastmileProbeConfig;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtcEngine {
    /** The quality the last-mile probe reports (0 unknown .. 6 down); a setting of this stand-in. */
    public static final String LASTMILE_QUALITY_PROPERTY = "io.agora.rtc.lastmileQuality";

    /** Callbacks come on a thread of their own, never inside the call. */
    static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtc-stand-in");
        t.setDaemon(true);
        return t;
    });

    final IRtcEngineEventHandler handler;
    final List<RtcChannel> channels = new ArrayList<>();
    boolean localVideoMuted;
    boolean localAudioMuted;
    volatile VideoEncoderConfiguration videoConfig;
    private boolean speakerphone = true;
    private CameraCapturerConfiguration.CAMERA_DIRECTION direction = CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT;
    private boolean probing;
    private volatile String logFile;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * The context and appId are ignored, and each call makes a new engine, where the SDK keeps one
     * engine per process.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    /** Nothing native to release here; channels are left through RtcChannel.leaveChannel. */
    public static synchronized void destroy() {
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public RtcChannel createRtcChannel(String channelId) {
        log("createRtcChannel " + channelId);
        RtcChannel channel = new RtcChannel(this, channelId);
        synchronized (channels) {
            channels.add(channel);
        }
        return channel;
    }

    public int setLogFile(String path) {
        logFile = path;
        return log("setLogFile " + path);
    }
    /**
     * These calls only write a log line and change nothing in this stub. In the SDK they set up
     * the device, and a failure gives a negative result.
     */
    public int setChannelProfile(int profile) { return log("setChannelProfile " + profile); }
    public int enableAudio() { return log("enableAudio"); }
    public int enableVideo() { return log("enableVideo"); }
    public int enableLocalAudio(boolean enabled) { return log("enableLocalAudio " + enabled); }
    public int enableLocalVideo(boolean enabled) { return log("enableLocalVideo " + enabled); }
    public int adjustAudioMixingPlayoutVolume(int volume) { return log("adjustAudioMixingPlayoutVolume " + volume); }
    public int adjustAudioMixingPublishVolume(int volume) { return log("adjustAudioMixingPublishVolume " + volume); }
    public int enableAudioVolumeIndication(int interval, int smooth, boolean vad) { return log("enableAudioVolumeIndication " + interval + " " + smooth + " " + vad); }
    public int enableDualStreamMode(boolean enabled) { return log("enableDualStreamMode " + enabled); }
    public int enableInEarMonitoring(boolean enabled) { return log("enableInEarMonitoring " + enabled); }
    public int pauseAudioMixing() { return log("pauseAudioMixing"); }
    public int resumeAudioMixing() { return log("resumeAudioMixing"); }
    public int setAudioMixingPosition(int pos) { return log("setAudioMixingPosition " + pos); }
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) { return log("startAudioMixing " + filePath + " " + loopback + " " + replace + " " + cycle); }
    public int stopAudioMixing() { return log("stopAudioMixing"); }
    public int setAudioProfile(int profile, int scenario) { return log("setAudioProfile " + profile + " " + scenario); }
    public int setParameters(String parameters) { return log("setParameters " + parameters); }
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        videoConfig = config;
        return log("setVideoEncoderConfiguration " + config.width + "x" + config.height + " " + config.frameRate + "fps");
    }
    /**
     * No video is drawn into the canvas's view in this stub, where the SDK would render the local
     * or remote video there.
     */
    public int setupLocalVideo(VideoCanvas canvas) { return log("setupLocalVideo " + canvas.uid); }
    public int setupRemoteVideo(VideoCanvas canvas) { return log("setupRemoteVideo " + canvas.uid); }
    public int muteRemoteAudioStream(int uid, boolean muted) { return log("muteRemoteAudioStream " + uid + " " + muted); }
    public int muteRemoteVideoStream(int uid, boolean muted) { return log("muteRemoteVideoStream " + uid + " " + muted); }

    /**
     * Other engines hear of no audio state change here; only the next stats report shows
     * numChannels as 0. The SDK tells remote users through their audio state callbacks.
     */
    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return log("muteLocalAudioStream " + muted);
    }

    /** The other users of each published channel see the video start or stop. */
    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        log("muteLocalVideoStream " + muted);
        synchronized (channels) {
            for (RtcChannel channel : channels) {
                channel.announceVideo(muted ? RtcChannel.REASON_REMOTE_MUTED : RtcChannel.REASON_REMOTE_UNMUTED);
            }
        }
        return 0;
    }

    /** The route becomes the speakerphone (3) or the earpiece (1), as the handler hears. */
    public synchronized int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        CALLBACKS.execute(() -> {
            log("onAudioRouteChanged " + (enabled ? 3 : 1));
            handler.onAudioRouteChanged(enabled ? 3 : 1);
        });
        return log("setEnableSpeakerphone " + enabled);
    }

    public synchronized boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public synchronized int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        direction = config.cameraDirection;
        return log("setCameraCapturerConfiguration " + direction);
    }

    public synchronized int switchCamera() {
        direction = direction == CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
                ? CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR : CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT;
        return log("switchCamera " + direction);
    }

    /** Reports the quality of the setting once, as the probe's first result. */
    public synchronized int startLastmileProbeTest(LastmileProbeConfig config) {
        probing = true;
        // The default is 1 when the system property is unset. The SDK would measure the network,
        // report after about two seconds and later send a probe result, which this stub never
        // does.
        int quality = Integer.getInteger(LASTMILE_QUALITY_PROPERTY, 1);
        CALLBACKS.execute(() -> {
            if (isProbing()) {
                log("onLastmileQuality " + quality);
                handler.onLastmileQuality(quality);
            }
        });
        return log("startLastmileProbeTest");
    }

    public synchronized int stopLastmileProbeTest() {
        probing = false;
        return log("stopLastmileProbeTest");
    }

    private synchronized boolean isProbing() {
        return probing;
    }

    /** Appends a line to the log file that setLogFile names, as the SDK does; answers 0, the call's result. */
    int log(String line) {
        String path = logFile;
        if (path != null) {
            synchronized (RtcEngine.class) {
                try (Writer out = new FileWriter(path, true)) {
                    out.write(String.format("%tF %<tT.%<tL %s%n", System.currentTimeMillis(), line));
                } catch (IOException e) {
                    // As the SDK, the engine works on without its log.
                }
            }
        }
        return 0;
    }
}
