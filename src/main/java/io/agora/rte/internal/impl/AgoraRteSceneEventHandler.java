/*
 * Lets the messaging and RTC managers hand a scene every event it handles through one type:
 * channel messages with their sender, connection changes, speaker volumes, remote users and video
 * state, and statistics. RTC events keep the RTC SDK's int uid and raw int codes, while connection
 * state and statistics arrive as the engine's own types.
 */
package io.agora.rte.internal.impl;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rte.AgoraRteLocalAudioStats;
import io.agora.rte.AgoraRteLocalVideoStats;
import io.agora.rte.AgoraRteRemoteAudioStats;
import io.agora.rte.AgoraRteRemoteVideoStats;
import io.agora.rte.AgoraRteRtcStats;
import io.agora.rte.AgoraRteSceneConnectionChangeReason;
import io.agora.rte.AgoraRteSceneConnectionState;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

/**
 * What the messaging and RTC managers hand on to a scene.
 */
public interface AgoraRteSceneEventHandler {
    void onChannelMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onConnectionStateChanged(AgoraRteSceneConnectionState state, AgoraRteSceneConnectionChangeReason reason);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    /**
     * uid is the RTC SDK's signed int; Converter.signedIntToUnsignedIntString gives its stream id
     * form.
     */
    void onUserJoined(int uid, int elapsed);

    void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed);

    void onLocalAudioStats(AgoraRteLocalAudioStats stats);

    void onLocalVideoStats(AgoraRteLocalVideoStats stats);

    void onRemoteAudioStats(AgoraRteRemoteAudioStats stats);

    void onRemoteVideoStats(AgoraRteRemoteVideoStats stats);

    void onRtcStats(AgoraRteRtcStats stats);
}
