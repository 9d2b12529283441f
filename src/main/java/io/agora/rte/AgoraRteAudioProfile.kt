/*
 * Only one profile is offered, and it is passed on by its value.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * value is the RTC SDK's audio profile.
 */
@Keep
enum class AgoraRteAudioProfile(val value: Int) {
    defaultt(0)
}
