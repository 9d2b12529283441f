/*
 * Only one preference is offered; the encoder config passes it on.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * value is the RTC SDK's degradation preference.
 */
@Keep
enum class AgoraRteDegradationPreference(val value: Int) {
    Quality(0)
}
