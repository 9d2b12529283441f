/*
 * Immutable holder that pairs a message string with an optional integer type.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class RoomMsgBody(
    val message: String,
    val type: Int?
)
