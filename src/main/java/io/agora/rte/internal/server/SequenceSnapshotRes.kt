package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

/**
 * The scene's full state and the sequence of the last command it includes.
 */
@Keep
internal data class SequenceSnapshotRes(
    val sequence: Int,
    val snapshot: SnapshotRes?
)
