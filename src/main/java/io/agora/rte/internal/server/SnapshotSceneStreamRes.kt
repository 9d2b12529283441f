/*
 * Holds one stream as a scene snapshot reports it, with its source types and states still as
 * integer codes, and turns it into the SDK's stream info. The source types go through the type
 * lookups. Each media state becomes a boolean that is true only when the looked-up state equals
 * Open.
 */
package io.agora.rte.internal.server

import io.agora.rte.AgoraRteAudioSourceType
import io.agora.rte.AgoraRteStreamInfo
import io.agora.rte.AgoraRteVideoSourceType
import io.agora.rte.InternalAgoraRteUserInfo
import io.agora.rte.annotation.Keep
import io.agora.rte.internal.sync.cmd.AgoraRteAudioState
import io.agora.rte.internal.sync.cmd.AgoraRteVideoState

/**
 * The Companion instances of the Java state enums, reached as values.
 */
private val videoStates: AgoraRteVideoState.Companion = AgoraRteVideoState.Companion
private val audioStates: AgoraRteAudioState.Companion = AgoraRteAudioState.Companion

@Keep
internal data class SnapshotSceneStreamRes(
    val streamUuid: String,
    val streamName: String,
    val videoSourceType: Int,
    val audioSourceType: Int,
    val videoState: Int,
    val audioState: Int,
    val updateTime: Long?,
    val state: Int,
) {
    /**
     * The caller supplies the owner's id, name and role, which this record lacks. The owner gets a
     * new empty extras map and the nullable update time unchanged, while a null time becomes 0L on
     * the stream, so the same null shows up as null on the owner and 0 on the stream.
     */
    fun toAgoraRteStreamInfo(userId: String, userName: String, role: String): AgoraRteStreamInfo {
        return AgoraRteStreamInfo(
            owner = InternalAgoraRteUserInfo(
                userId = userId,
                userName = userName,
                role = role,
                streamUuid = streamUuid,
                extraInfo = mutableMapOf(),
                updateTime = updateTime
            ),
            streamUuid = streamUuid,
            streamName = streamName,
            videoSourceType = AgoraRteVideoSourceType.getType(videoSourceType),
            audioSourceType = AgoraRteAudioSourceType.getType(audioSourceType),
            videoState = videoStates.getType(videoState) == AgoraRteVideoState.Open,
            audioState = audioStates.getType(audioState) == AgoraRteAudioState.Open,
            updateTime = updateTime ?: 0L
        )
    }
}
