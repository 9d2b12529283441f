/*
 * Base for local tracks: an id plus its video and audio source kinds, with start and stop left to
 * each subclass.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * A local source of media. Starting it turns the device on; the local user publishes it.
 */
@Keep
abstract class AgoraRteMediaTrack(
    val trackId: String,
    val videoSourceType: AgoraRteVideoSourceType,
    val audioSourceType: AgoraRteAudioSourceType
) {
    abstract fun start()

    abstract fun stop()
}
