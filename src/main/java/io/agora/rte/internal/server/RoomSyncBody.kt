/*
 * Sync request with a stage, an optional next id and timestamp, and a requestId that defaults to a
 * new random UUID string for each instance.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep
import java.util.UUID

@Keep
internal data class RoomSyncBody(
    val stage: Int,
    val nextId: String?,
    val nextTs: Long?,
    val requestId: String = UUID.randomUUID().toString()
)
