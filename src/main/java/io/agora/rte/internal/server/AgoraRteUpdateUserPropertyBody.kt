/*
 * Pairs a string value with a string-to-string cause map; both fields are immutable.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class AgoraRteUpdateUserPropertyBody(
    val value: String,
    val cause: Map<String, String>
)
