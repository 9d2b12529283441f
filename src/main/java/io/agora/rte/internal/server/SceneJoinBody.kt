/*
 * Join body with the user's name, role and optional stream id.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class SceneJoinBody(
    val userName: String,
    val role: String,
    val streamUuid: String?
)
