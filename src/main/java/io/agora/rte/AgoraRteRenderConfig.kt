/*
 * Pairs a render mode with a mirror flag as one read-only value.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

@Keep
data class AgoraRteRenderConfig(
    val renderMode: AgoraRteRenderMode,
    val isMirror: Boolean,
)
