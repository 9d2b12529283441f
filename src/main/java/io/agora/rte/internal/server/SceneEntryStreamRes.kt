package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

/**
 * One of the local user's streams in the entry response.
 */
@Keep
internal data class SceneEntryStreamRes(
    val streamUuid: String,
    val streamName: String?,
    val videoSourceType: Int,
    val audioSourceType: Int,
    val videoState: Int,
    val audioState: Int,
    val updateTime: Long?
)
