/*
 * getType maps an ordinal back: 2 gives screen, and any out-of-range index gives none.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * Sent to the backend as its ordinal.
 */
@Keep
enum class AgoraRteVideoSourceType {
    none,
    camera,
    screen;

    companion object {
        fun getType(value: Int): AgoraRteVideoSourceType {
            return values().getOrElse(value) { none }
        }
    }
}
