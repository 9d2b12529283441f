/*
 * Holds two string-keyed maps, properties and cause, as immutable fields.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class AddUserPropertyRequest(
    val properties: Map<String, Any>,
    val cause: Map<String, Any>
)
