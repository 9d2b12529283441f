package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

/**
 * The token the engine logs in to the messaging service with.
 */
@Keep
internal data class LoginRes(
    val rtmToken: String
)
