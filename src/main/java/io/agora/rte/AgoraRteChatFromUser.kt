/*
 * The sender's identity, carried inside each scene chat message.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

@Keep
data class AgoraRteChatFromUser(
    val userUuid: String,
    val userName: String,
    val role: String
)
