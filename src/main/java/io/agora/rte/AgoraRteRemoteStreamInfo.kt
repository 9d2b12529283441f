/*
 * Bundles one remote stream's id, owning user, and its audio and video source types and states as
 * read-only values.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep
import io.agora.rte.internal.sync.cmd.AgoraRteAudioState
import io.agora.rte.internal.sync.cmd.AgoraRteVideoState

/**
 * Only streamName may be null; every other field must be given.
 */
@Keep
data class AgoraRteRemoteStreamInfo(
    val streamId: String,
    val streamName: String?,
    val userId: String,
    val videoSourceType: AgoraRteVideoSourceType,
    val audioSourceType: AgoraRteAudioSourceType,
    val videoState: AgoraRteVideoState,
    val audioState: AgoraRteAudioState,
)
