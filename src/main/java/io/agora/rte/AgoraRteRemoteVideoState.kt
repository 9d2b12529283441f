/*
 * fromInt maps the SDK's integer state and treats an unknown code, such as 7, as STOPPED.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * The RTC SDK's remote video states.
 */
@Keep
enum class AgoraRteRemoteVideoState(val value: Int) {
    STOPPED(0),
    STARTING(1),
    DECODING(2),
    FROZEN(3),
    FAILED(4);

    companion object {
        fun fromInt(value: Int): AgoraRteRemoteVideoState {
            return values().find { it.value == value } ?: STOPPED
        }
    }
}
