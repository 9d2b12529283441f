/*
 * A code with an optional message; setEnableSpeakerphone wraps its plain result code in one.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

@Keep
data class AgoraRteError(
    val code: Int,
    val message: String?
)
