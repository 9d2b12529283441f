/*
 * Holds receive-side statistics for one remote video stream, each as a plain Int.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * Only uid has a default (0), so callers may omit it.
 */
@Keep
data class AgoraRteRemoteVideoStats(
    val uid: Int = 0,

    val delay: Int,
    val width: Int,
    val height: Int,
    val receivedBitrate: Int,
    val decoderOutputFrameRate: Int,
    val rendererOutputFrameRate: Int,
    val packetLossRate: Int,
    val rxStreamType: Int,
    val totalFrozenTime: Int,
    val frozenRate: Int,
)
