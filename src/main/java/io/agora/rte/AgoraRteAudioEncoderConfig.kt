/*
 * Immutable value pairing an audio profile with an audio scenario.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

@Keep
data class AgoraRteAudioEncoderConfig(
    val profile: AgoraRteAudioProfile,
    val scenario: AgoraRteAudioScenario
)
