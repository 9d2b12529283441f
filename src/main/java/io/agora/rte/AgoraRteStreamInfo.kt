/*
 * A mutable stream record whose identity is its id alone. equals and hashCode use streamId, which
 * never changes, so an instance stays findable in sets and maps while update overwrites every
 * other field from a newer record.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * A media stream of a user. Streams are the same stream when their ids are equal.
 */
@Keep
class AgoraRteStreamInfo(
    var owner: AgoraRteUserInfo,
    streamUuid: String,
    var streamName: String?,
    var videoSourceType: AgoraRteVideoSourceType,
    var audioSourceType: AgoraRteAudioSourceType,
    videoState: Boolean,
    audioState: Boolean,
    var updateTime: Long?
) {
    val streamId: String = streamUuid
    var hasVideo: Boolean = videoState
    var hasAudio: Boolean = audioState

    fun copy(): AgoraRteStreamInfo {
        // This is a shallow copy: owner is the same user object, so a change to the owner's name
        // shows in both copies.
        return AgoraRteStreamInfo(owner, streamId, streamName, videoSourceType, audioSourceType, hasVideo, hasAudio, updateTime)
    }

    fun update(other: AgoraRteStreamInfo) {
        owner = other.owner
        streamName = other.streamName
        videoSourceType = other.videoSourceType
        audioSourceType = other.audioSourceType
        hasVideo = other.hasVideo
        hasAudio = other.hasAudio
        updateTime = other.updateTime
    }

    override fun equals(other: Any?): Boolean {
        return other is AgoraRteStreamInfo && other.streamId == streamId
    }

    override fun hashCode(): Int {
        return streamId.hashCode()
    }
}
