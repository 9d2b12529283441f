/*
 * Every callback has an empty default body, so an implementer overrides only the local-user,
 * local-stream, volume and stats events it needs.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * Events of the local user in its scene.
 */
@Keep
interface AgoraRteLocalUserChannelEventListener {
    fun onLocalUserInfoUpdated(event: AgoraRteUserEvent) {}

    fun onLocalUserPropertyUpdated(user: AgoraRteLocalUser, cause: String?, operator: AgoraRteUserInfo?,
                                   updateProperties: Map<String, Any>, deleteProperties: Map<String, Any>) {}

    fun onLocalStreamAdded(event: AgoraRteStreamEvent) {}

    fun onLocalStreamUpdated(event: AgoraRteStreamEvent) {}

    fun onLocalStreamRemoved(event: AgoraRteStreamEvent) {}

    /**
     * Volume is reported for each stream id, not for each user.
     */
    fun audioVolumeIndicationOfStream(streamId: String, volume: Int) {}

    fun onLocalAudioStats(stats: AgoraRteLocalAudioStats) {}

    fun onLocalVideoStats(stats: AgoraRteLocalVideoStats) {}
}
