/*
 * Every callback has an empty default body, so an implementer overrides only what it needs. Users
 * and streams follow one pattern: first an initialized callback with the full list of remote users
 * or streams, then events for joins, updates and departures. User property changes arrive split
 * into updated and deleted maps, while scene property changes carry only the changed keys and a
 * remove flag. Stats, remote video state, chat and custom messages also arrive here.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * Events of a scene: its connection, the other users and their streams, properties and messages.
 */
@Keep
interface AgoraRteSceneEventListener {
    fun onConnectionStateChanged(state: AgoraRteSceneConnectionState, reason: AgoraRteSceneConnectionChangeReason?,
                                 scene: AgoraRteScene) {}

    fun onRemoteUsersInitialized(users: List<AgoraRteUserInfo>, scene: AgoraRteScene) {}

    fun onRemoteUsersJoined(users: List<AgoraRteUserInfo>, scene: AgoraRteScene) {}

    fun onRemoteUserLeft(events: List<AgoraRteUserEvent>, scene: AgoraRteScene) {}

    fun onRemoteUserInfoUpdated(event: AgoraRteUserEvent, scene: AgoraRteScene) {}

    fun onRemoteUserPropertyUpdated(user: AgoraRteUserInfo, scene: AgoraRteScene, cause: String?,
                                    updateProperties: Map<String, Any>, deleteProperties: Map<String, Any>) {}

    fun onRemoteStreamsInitialized(streams: List<AgoraRteStreamInfo>, scene: AgoraRteScene) {}

    fun onRemoteStreamsAdded(events: List<AgoraRteStreamEvent>, scene: AgoraRteScene) {}

    fun onRemoteStreamUpdated(events: List<AgoraRteStreamEvent>, scene: AgoraRteScene) {}

    fun onRemoteStreamsRemoved(events: List<AgoraRteStreamEvent>, scene: AgoraRteScene) {}

    fun onRemoteVideoStateChanged(stream: AgoraRteStreamInfo, state: AgoraRteRemoteVideoState,
                                  reason: AgoraRteRemoteVideoReason, elapsed: Int) {}

    /**
     * Only the keys arrive here; the values are read through getScenePropertiesBy.
     */
    fun onScenePropertyUpdated(scene: AgoraRteScene, keys: List<String>, remove: Boolean, cause: String?,
                               operator: AgoraRteUserInfo?) {}

    fun onSceneChatMessageReceived(message: AgoraRteChatMsg, scene: AgoraRteScene) {}

    fun onSceneMessageReceived(message: AgoraRteMessage, scene: AgoraRteScene) {}

    /**
     * A custom channel message comes as a raw string with no scene argument.
     */
    fun onChannelCustomMessageReceived(message: String, fromUser: AgoraRteUserInfo) {}

    fun onRemoteAudioStats(stats: AgoraRteRemoteAudioStats) {}

    fun onRemoteVideoStats(stats: AgoraRteRemoteVideoStats) {}

    fun onRtcStats(stats: AgoraRteRtcStats) {}
}
