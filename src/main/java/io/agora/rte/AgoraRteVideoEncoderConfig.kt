/*
 * Encoder settings that setVideoEncoderConfig passes to the SDK one field at a time.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

@Keep
data class AgoraRteVideoEncoderConfig(
    val width: Int,
    val height: Int,
    val frameRate: Int,
    val bitrate: Int,
    val orientationMode: AgoraRteVideoOutputOrientationMode,
    val degradationPreference: AgoraRteDegradationPreference
)
