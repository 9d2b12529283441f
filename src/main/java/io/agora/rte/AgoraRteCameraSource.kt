/*
 * The two cameras that the camera track can select or switch between.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

@Keep
enum class AgoraRteCameraSource {
    Front,
    Back
}
