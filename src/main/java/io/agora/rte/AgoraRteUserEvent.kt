/*
 * A change to a user, with who made it and why, both optional.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

@Keep
data class AgoraRteUserEvent(
    val userInfo: AgoraRteUserInfo,
    val operator: AgoraRteUserInfo?,
    val cause: String?
)
