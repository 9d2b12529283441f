/*
 * Maps the SDK's integer reason to a constant; fromInt falls back to INTERNAL for an unknown code
 * such as 9.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * The RTC SDK's reasons for a remote video state change.
 */
@Keep
enum class AgoraRteRemoteVideoReason(val value: Int) {
    INTERNAL(0),
    NETWORK_CONGESTION(1),
    NETWORK_RECOVERY(2),
    LOCAL_MUTED(3),
    LOCAL_UNMUTED(4),
    REMOTE_MUTED(5),
    REMOTE_UNMUTED(6),
    REMOTE_OFFLINE(7);

    companion object {
        fun fromInt(value: Int): AgoraRteRemoteVideoReason {
            return values().find { it.value == value } ?: INTERNAL
        }
    }
}
