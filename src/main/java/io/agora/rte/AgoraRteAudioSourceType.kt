/*
 * getType maps an ordinal back: 1 gives mic, and any out-of-range index, even a negative one,
 * gives none.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * Sent to the backend as its ordinal.
 */
@Keep
enum class AgoraRteAudioSourceType {
    none,
    mic;

    companion object {
        fun getType(value: Int): AgoraRteAudioSourceType {
            return values().getOrElse(value) { none }
        }
    }
}
