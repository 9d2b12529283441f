package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

/**
 * The room and its online users, each with its streams.
 */
@Keep
internal data class SnapshotRes(
    val room: SnapshotSceneRes?,
    val users: List<SnapshotSceneUserRes>?
)
