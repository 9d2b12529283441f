package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * A process action (such as a request that waits for approval) sent to the scene.
 */
@Keep
data class AgoraRteActionMessage(
    val processUuid: String,
    val action: AgoraRteActionType,
    val fromUser: AgoraRteUserInfo,
    val timeout: Long,
    val payload: Map<String, Any>?
)
