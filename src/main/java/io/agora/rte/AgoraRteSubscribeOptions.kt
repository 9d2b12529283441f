package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * videoStreamType is the RTC SDK's stream type: 0 high, 1 low.
 */
@Keep
data class AgoraRteSubscribeOptions(
    val videoStreamType: Int
)
