package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * Audio snapshot for one remote uid. Every figure is a plain Int with no range check here, so
 * units and scales come from whoever builds it.
 */
@Keep
data class AgoraRteRemoteAudioStats(
    val uid: Int,
    val quality: Int, // Quality of the remote audio
    val networkTransportDelay: Int, // Delay of the audio from the sender to the receiver
    val jitterBufferDelay: Int, // Jitter buffer delay at the receiver side
    val audioLossRate: Int, // Packet loss rate of audio
    val numChannels: Int, // Number of audio channels
    val receivedSampleRate: Int, // Received audio sampling rate
    val receivedBitrate: Int, // Receiving bitrate
    val totalFrozenTime: Int, // Audio frozen time
    val frozenRate: Int, // Audio frozen rate
)
