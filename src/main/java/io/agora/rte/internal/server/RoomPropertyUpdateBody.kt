/*
 * Holds an updated property value string and a string-to-string cause map.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class RoomPropertyUpdateBody(
    val value: String,
    val cause: Map<String, String>
)
