/*
 * Pairs each messaging connection-change reason code with a readable message.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * Why the messaging connection changed; value is the client's reason.
 */
@Keep
enum class AgoraRteSceneConnectionChangeReason(val value: Int, val message: String) {
    LOGIN(1, "login"),
    LOGIN_SUCCESS(2, "login success"),
    LOGIN_FAILURE(3, "login failure"),
    LOGIN_TIMEOUT(4, "login timeout"),
    INTERRUPTED(5, "interrupted"),
    LOGOUT(6, "logout"),
    BANNED_BY_SERVER(7, "banned by server"),
    REMOTE_LOGIN(8, "remote login");

    companion object {
        /**
         * Returns null rather than a default for an unknown code such as 9, and the scene listener
         * accepts that null reason.
         */
        fun fromInt(reason: Int): AgoraRteSceneConnectionChangeReason? {
            return values().find { it.value == reason }
        }
    }
}
