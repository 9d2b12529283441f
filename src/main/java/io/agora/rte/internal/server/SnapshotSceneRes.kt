/*
 * Pairs a snapshot's room info with its optional room property map.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class SnapshotSceneRes (
    val roomInfo: SnapshotSceneInfoRes,
    val roomProperties: Map<String, Any>?
)
