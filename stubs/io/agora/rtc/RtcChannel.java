// Stand-in for the RTC SDK's channel: joining registers it under its name in this JVM, so the
// channels of the same name hear of each other's users and published video.
package io.agora.rtc;

import io.agora.rtc.models.ChannelMediaOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcChannel {
    static final int STATE_DECODING = 2;
    static final int STATE_STOPPED = 0;
    static final int REASON_REMOTE_MUTED = 5;
    static final int REASON_REMOTE_UNMUTED = 6;
    private static final int CONNECTION_CONNECTED = 3;
    private static final int CONNECTION_REASON_JOIN_SUCCESS = 1;
    private static final Map<String, List<RtcChannel>> JOINED = new HashMap<>();

    private final RtcEngine engine;
    private final String channelId;
    private IRtcChannelEventHandler handler;
    private int uid;
    private boolean published;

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

    public int setClientRole(int role) { return 0; }
    public int setDefaultMuteAllRemoteAudioStreams(boolean muted) { return 0; }
    public int setDefaultMuteAllRemoteVideoStreams(boolean muted) { return 0; }
    public int muteRemoteAudioStream(int uid, boolean muted) { return 0; }
    public int muteRemoteVideoStream(int uid, boolean muted) { return 0; }
    public int setRemoteVideoStreamType(int uid, int streamType) { return 0; }

    public int joinChannel(String token, String optionalInfo, int uid, ChannelMediaOptions options) {
        this.uid = uid;
        List<RtcChannel> others;
        synchronized (JOINED) {
            List<RtcChannel> joined = JOINED.computeIfAbsent(channelId, k -> new ArrayList<>());
            others = new ArrayList<>(joined);
            joined.add(this);
        }
        post(this, h -> {
            h.onJoinChannelSuccess(this, uid, 0);
            h.onConnectionStateChanged(this, CONNECTION_CONNECTED, CONNECTION_REASON_JOIN_SUCCESS);
        });
        for (RtcChannel other : others) {
            post(other, h -> h.onUserJoined(other, uid, 0));
            post(this, h -> h.onUserJoined(this, other.uid, 0));
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (JOINED) {
            List<RtcChannel> joined = JOINED.get(channelId);
            if (joined != null) {
                joined.remove(this);
            }
        }
        synchronized (engine.channels) {
            engine.channels.remove(this);
        }
        return 0;
    }

    public int publish() {
        published = true;
        announceVideo(REASON_REMOTE_UNMUTED);
        return 0;
    }

    public int unpublish() {
        published = false;
        announceVideo(REASON_REMOTE_MUTED);
        return 0;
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
            post(other, h -> h.onRemoteVideoStateChanged(other, uid, state, reason, 0));
        }
    }

    private interface Event {
        void fire(IRtcChannelEventHandler handler);
    }

    private static void post(RtcChannel channel, Event event) {
        RtcEngine.CALLBACKS.execute(() -> {
            IRtcChannelEventHandler h = channel.handler;
            if (h != null) {
                event.fire(h);
            }
        });
    }
}
