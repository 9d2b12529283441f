// Stand-in for the RTC SDK's engine (the maker's closed SDK: a device and a renderer). No media
// flows: calls answer 0, local state is kept, and join/publish/mute reach the other engines of
// this JVM through RtcChannel's registry. Render views are plain Views.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import io.agora.rtc.internal.LastmileProbeConfig;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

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

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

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
        RtcChannel channel = new RtcChannel(this, channelId);
        synchronized (channels) {
            channels.add(channel);
        }
        return channel;
    }

    public int setLogFile(String path) { return 0; }
    public int setChannelProfile(int profile) { return 0; }
    public int enableAudio() { return 0; }
    public int enableVideo() { return 0; }
    public int enableLocalAudio(boolean enabled) { return 0; }
    public int enableLocalVideo(boolean enabled) { return 0; }
    public int adjustAudioMixingPlayoutVolume(int volume) { return 0; }
    public int adjustAudioMixingPublishVolume(int volume) { return 0; }
    public int enableAudioVolumeIndication(int interval, int smooth, boolean vad) { return 0; }
    public int enableDualStreamMode(boolean enabled) { return 0; }
    public int enableInEarMonitoring(boolean enabled) { return 0; }
    public int pauseAudioMixing() { return 0; }
    public int resumeAudioMixing() { return 0; }
    public int setAudioMixingPosition(int pos) { return 0; }
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) { return 0; }
    public int stopAudioMixing() { return 0; }
    public int setAudioProfile(int profile, int scenario) { return 0; }
    public int setParameters(String parameters) { return 0; }
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        videoConfig = config;
        return 0;
    }
    public int setupLocalVideo(VideoCanvas canvas) { return 0; }
    public int setupRemoteVideo(VideoCanvas canvas) { return 0; }
    public int muteRemoteAudioStream(int uid, boolean muted) { return 0; }
    public int muteRemoteVideoStream(int uid, boolean muted) { return 0; }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    /** The other users of each published channel see the video start or stop. */
    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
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
        CALLBACKS.execute(() -> handler.onAudioRouteChanged(enabled ? 3 : 1));
        return 0;
    }

    public synchronized boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public synchronized int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        direction = config.cameraDirection;
        return 0;
    }

    public synchronized int switchCamera() {
        direction = direction == CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
                ? CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR : CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT;
        return 0;
    }

    /** Reports the quality of the setting once, as the probe's first result. */
    public synchronized int startLastmileProbeTest(LastmileProbeConfig config) {
        probing = true;
        int quality = Integer.getInteger(LASTMILE_QUALITY_PROPERTY, 1);
        CALLBACKS.execute(() -> {
            if (isProbing()) {
                handler.onLastmileQuality(quality);
            }
        });
        return 0;
    }

    public synchronized int stopLastmileProbeTest() {
        probing = false;
        return 0;
    }

    private synchronized boolean isProbing() {
        return probing;
    }
}
