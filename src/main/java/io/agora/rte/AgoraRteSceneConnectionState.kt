/*
 * Maps messaging connection-state codes to scene states.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * A scene follows the connection of the messaging client; value is the client's state.
 */
@Keep
enum class AgoraRteSceneConnectionState(val value: Int) {
    DISCONNECTED(1),
    CONNECTING(2),
    CONNECTED(3),
    RECONNECTING(4),
    ABORTED(5);

    companion object {
        fun fromRtmConnectionState(state: Int): AgoraRteSceneConnectionState {
            // Any unknown code maps to DISCONNECTED.
            return values().find { it.value == state } ?: DISCONNECTED
        }

        fun toMessage(state: Int): String {
            // The name is lowercased: 4 gives "reconnecting", and an unknown 0 gives
            // "disconnected".
            return fromRtmConnectionState(state).name.lowercase()
        }
    }
}
