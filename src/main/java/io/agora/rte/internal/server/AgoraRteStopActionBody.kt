package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

/**
 * parameters
 * @property action: The desired operation type.
 * @property payload: Additional information sent to the receiver.
 * */
@Keep
internal data class AgoraRteStopActionBody(
    val action: Int,
    var payload: Map<String, Any>?
)
