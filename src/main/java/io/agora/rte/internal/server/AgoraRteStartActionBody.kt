package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

/**
 * parameters
 * @property action: The desired operation type.
 * @property toUserUuid: The identifier of the receiver user.
 * @property fromUserUuid: The identifier of the sender.
 * @property timeout: The timeout duration.
 * @property payload: Additional information sent to the receiver.
 * */
@Keep
internal data class AgoraRteStartActionBody(
    val action: Int,
    val toUserUuid: String,
    val fromUserUuid: String,
    val timeout: Long,
    var payload: Map<String, Any>?
)
