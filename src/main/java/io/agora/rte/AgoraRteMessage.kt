/*
 * A message with its sender and a timestamp; peer and scene messages share this type.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

@Keep
data class AgoraRteMessage(
    val fromUser: AgoraRteUserInfo,
    val message: String,
    val timestamp: Long
)
