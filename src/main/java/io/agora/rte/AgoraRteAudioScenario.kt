/*
 * Only one scenario is offered; setAudioEncoderConfig passes its value on.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * value is the RTC SDK's audio scenario.
 */
@Keep
enum class AgoraRteAudioScenario(val value: Int) {
    meeting(8)
}
