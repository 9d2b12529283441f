// Stand-in for the RTC SDK's channel event handler: the callbacks the scene layer overrides.
package io.agora.rtc;

public abstract class IRtcChannelEventHandler {
    public void onChannelError(RtcChannel channel, int err) {}
    public void onConnectionStateChanged(RtcChannel channel, int state, int reason) {}
    public void onJoinChannelSuccess(RtcChannel channel, int uid, int elapsed) {}
    public void onRemoteAudioStats(RtcChannel channel, IRtcEngineEventHandler.RemoteAudioStats stats) {}
    public void onRemoteVideoStateChanged(RtcChannel channel, int uid, int state, int reason, int elapsed) {}
    public void onRemoteVideoStats(RtcChannel channel, IRtcEngineEventHandler.RemoteVideoStats stats) {}
    public void onRtcStats(RtcChannel channel, IRtcEngineEventHandler.RtcStats stats) {}
    public void onStreamMessageError(RtcChannel channel, int uid, int streamId, int error, int missed, int cached) {}
    public void onUserJoined(RtcChannel channel, int uid, int elapsed) {}
}
