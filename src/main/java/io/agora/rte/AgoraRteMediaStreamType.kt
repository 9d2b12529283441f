/*
 * Tells which media a stream operation covers: audio, video or both.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

@Keep
enum class AgoraRteMediaStreamType {
    audio,
    video,
    both
}
