/*
 * Only one orientation mode is offered; its value reaches the encoder.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * value is the RTC SDK's orientation mode.
 */
@Keep
enum class AgoraRteVideoOutputOrientationMode(val value: Int) {
    Adaptive(0)
}
