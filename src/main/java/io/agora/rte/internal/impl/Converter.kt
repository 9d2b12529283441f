/*
 * Converts between stream id strings and RTC int uids, and maps scene state ints to
 * AgoraRteSceneState through its companion.
 */
package io.agora.rte.internal.impl

import io.agora.rte.internal.server.AgoraRteSceneState

/**
 * Stream ids are RTC uids written as unsigned 32-bit numbers; the RTC SDK takes them signed.
 */
object Converter {
    fun stringToSignedInt(value: String): Int {
        // Parsed as Long, then cut to 32 bits: "4294967295" becomes -1. A non-number throws
        // NumberFormatException.
        return value.toLong().toInt()
    }

    fun signedIntToUnsignedIntString(value: Int): String {
        // Masking removes the sign, so -1 becomes "4294967295", the reverse of stringToSignedInt.
        return (value.toLong() and 0xffffffffL).toString()
    }

    fun convertSceneState(state: Int): AgoraRteSceneState {
        val companion: AgoraRteSceneState.Companion = AgoraRteSceneState.Companion
        return companion.intToState(state)
    }
}
