/*
 * Immutable snapshot of local audio channel count, sample rate and bitrate.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

@Keep
data class AgoraRteLocalAudioStats(
    val numChannels: Int,
    val sentSampleRate: Int,
    val sentBitrate: Int
)
