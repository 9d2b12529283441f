/*
 * Immutable local video statistics: sent, target and encoded bitrates, frame rate, encoded frame
 * size and count, codec.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

@Keep
data class AgoraRteLocalVideoStats (
    val sentBitrate: Int,
    val sentFrameRate: Int,
    val targetBitrate: Int,
    val encodedBitrate: Int,
    val encodedFrameWidth: Int,
    val encodedFrameHeight: Int,
    val encodedFrameCount: Int,
    val codecType: Int
)
