package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * A scene chat message as the backend sends it.
 */
@Keep
data class AgoraRteChatMsg(
    val fromUser: AgoraRteChatFromUser,
    val message: String,
    val messageId: String?,
    val sendTime: Long?
)
