/*
 * Sets how the camera preview is scaled; its value reaches the SDK through setView.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * value is the RTC SDK's render mode.
 */
@Keep
enum class AgoraRteRenderMode(val value: Int) {
    Hidden(1),
    Fit(2)
}
