// Stand-in for the RTC SDK's channel: joining registers it under its name in this JVM, so the
// channels of the same name hear of each other's users and published video, and get statistics
// every two seconds of what each one sends. Calls and events go to the engine's log.
package io.agora.rtc;

import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RtcChannel {
    static final int STATE_DECODING = 2;
    static final int STATE_STOPPED = 0;
    static final int REASON_REMOTE_MUTED = 5;
    static final int REASON_REMOTE_UNMUTED = 6;
    private static final int CONNECTION_CONNECTED = 3;
    private static final int CONNECTION_REASON_JOIN_SUCCESS = 1;
    private static final Map<String, List<RtcChannel>> JOINED = new HashMap<>();
    private static final ScheduledExecutorService STATS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "rtc-stats");
        t.setDaemon(true);
        return t;
    });

    private final RtcEngine engine;
    private final String channelId;
    private IRtcChannelEventHandler handler;
    private int uid;
    private volatile boolean published;
    private ScheduledFuture<?> stats;

    RtcChannel(RtcEngine engine, String channelId) {
        this.engine = engine;
        this.channelId = channelId;
    }

    public String channelId() {
        return channelId;
    }

    public void setRtcChannelEventHandler(IRtcChannelEventHandler handler) {
        this.handler = handler;
    }

    /**
     * These settings are only logged in this stub. The SDK would apply them to the channel's
     * media.
     */
    public int setClientRole(int role) { return log("setClientRole " + role); }
    public int setDefaultMuteAllRemoteAudioStreams(boolean muted) { return log("setDefaultMuteAllRemoteAudioStreams " + muted); }
    public int setDefaultMuteAllRemoteVideoStreams(boolean muted) { return log("setDefaultMuteAllRemoteVideoStreams " + muted); }
    public int muteRemoteAudioStream(int uid, boolean muted) { return log("muteRemoteAudioStream " + uid + " " + muted); }
    public int muteRemoteVideoStream(int uid, boolean muted) { return log("muteRemoteVideoStream " + uid + " " + muted); }
    public int setRemoteVideoStreamType(int uid, int streamType) { return log("setRemoteVideoStreamType " + uid + " " + streamType); }

    /**
     * The token, optionalInfo and options are not used here, so no token is checked. A uid of 0
     * stays 0, where the SDK would assign a uid of its own.
     */
    public int joinChannel(String token, String optionalInfo, int uid, ChannelMediaOptions options) {
        this.uid = uid;
        log("joinChannel " + uid);
        List<RtcChannel> others;
        synchronized (JOINED) {
            List<RtcChannel> joined = JOINED.computeIfAbsent(channelId, k -> new ArrayList<>());
            others = new ArrayList<>(joined);
            joined.add(this);
        }
        post(this, "onJoinChannelSuccess " + uid, h -> {
            h.onJoinChannelSuccess(this, uid, 0);
            h.onConnectionStateChanged(this, CONNECTION_CONNECTED, CONNECTION_REASON_JOIN_SUCCESS);
        });
        for (RtcChannel other : others) {
            post(other, "onUserJoined " + uid, h -> h.onUserJoined(other, uid, 0));
            post(this, "onUserJoined " + other.uid, h -> h.onUserJoined(this, other.uid, 0));
        }
        stats = STATS.scheduleAtFixedRate(this::reportStats, 2, 2, TimeUnit.SECONDS);
        return 0;
    }

    /**
     * The other channels of this name get no onUserOffline here, and this channel's handler gets
     * no onLeaveChannel, unlike the SDK, which sends both.
     */
    public int leaveChannel() {
        synchronized (JOINED) {
            List<RtcChannel> joined = JOINED.get(channelId);
            if (joined != null) {
                joined.remove(this);
            }
        }
        if (stats != null) {
            stats.cancel(false);
        }
        synchronized (engine.channels) {
            engine.channels.remove(this);
        }
        return log("leaveChannel");
    }

    /** Frees the channel object; leaveChannel has already taken it out of the channel. */
    public int destroy() {
        return log("destroy");
    }

    /**
     * Only the video state is announced to the others here. The SDK would also start sending the
     * local audio and video to the channel.
     */
    public int publish() {
        published = true;
        announceVideo(REASON_REMOTE_UNMUTED);
        return log("publish");
    }

    public int unpublish() {
        published = false;
        announceVideo(REASON_REMOTE_MUTED);
        return log("unpublish");
    }

    /** Tells the other channels of this name whether this user's video now decodes. */
    void announceVideo(int reason) {
        int state = published && !engine.localVideoMuted ? STATE_DECODING : STATE_STOPPED;
        List<RtcChannel> others;
        synchronized (JOINED) {
            List<RtcChannel> joined = JOINED.get(channelId);
            if (joined == null || !joined.contains(this)) {
                return;
            }
            others = new ArrayList<>(joined);
        }
        others.remove(this);
        for (RtcChannel other : others) {
            post(other, "onRemoteVideoStateChanged " + uid + " " + state + " " + reason, h -> h.onRemoteVideoStateChanged(other, uid, state, reason, 0));
        }
    }

    /** The encoder's settings while this user's video goes out, else null. */
    private VideoEncoderConfiguration sentVideo() {
        return published && !engine.localVideoMuted ? engine.videoConfig : null;
    }

    private int sentAudioChannels() {
        return published && !engine.localAudioMuted ? 1 : 0;
    }

    /** What this user sends, to its engine, and what each other user sends, to this channel. */
    private void reportStats() {
        VideoEncoderConfiguration video = sentVideo();
        IRtcEngineEventHandler.LocalVideoStats localVideo = new IRtcEngineEventHandler.LocalVideoStats();
        if (video != null) {
            localVideo.encodedFrameWidth = video.width;
            localVideo.encodedFrameHeight = video.height;
            localVideo.sentFrameRate = video.frameRate;
            localVideo.targetBitrate = video.bitrate;
        }
        IRtcEngineEventHandler.LocalAudioStats localAudio = new IRtcEngineEventHandler.LocalAudioStats();
        localAudio.numChannels = sentAudioChannels();
        RtcEngine.CALLBACKS.execute(() -> {
            engine.log("onLocalVideoStats " + localVideo.encodedFrameWidth + "x" + localVideo.encodedFrameHeight + " " + localVideo.sentFrameRate + "fps");
            engine.handler.onLocalVideoStats(localVideo);
            engine.handler.onLocalAudioStats(localAudio);
        });
        List<RtcChannel> others;
        synchronized (JOINED) {
            others = new ArrayList<>(JOINED.getOrDefault(channelId, new ArrayList<>()));
        }
        others.remove(this);
        for (RtcChannel other : others) {
            VideoEncoderConfiguration received = other.sentVideo();
            IRtcEngineEventHandler.RemoteVideoStats remoteVideo = new IRtcEngineEventHandler.RemoteVideoStats();
            remoteVideo.uid = other.uid;
            if (received != null) {
                remoteVideo.width = received.width;
                remoteVideo.height = received.height;
                remoteVideo.decoderOutputFrameRate = received.frameRate;
                remoteVideo.rendererOutputFrameRate = received.frameRate;
            }
            IRtcEngineEventHandler.RemoteAudioStats remoteAudio = new IRtcEngineEventHandler.RemoteAudioStats();
            remoteAudio.uid = other.uid;
            remoteAudio.numChannels = other.sentAudioChannels();
            post(this, "onRemoteVideoStats " + other.uid + " " + remoteVideo.width + "x" + remoteVideo.height, h -> {
                h.onRemoteVideoStats(this, remoteVideo);
                h.onRemoteAudioStats(this, remoteAudio);
            });
        }
    }

    /** A line of the engine's log, for this channel. */
    private int log(String line) {
        return engine.log(channelId + ": " + line);
    }

    private interface Event {
        void fire(IRtcChannelEventHandler handler);
    }

    private static void post(RtcChannel channel, String what, Event event) {
        RtcEngine.CALLBACKS.execute(() -> {
            channel.log(what);
            IRtcChannelEventHandler h = channel.handler;
            if (h != null) {
                event.fire(h);
            }
        });
    }
}
