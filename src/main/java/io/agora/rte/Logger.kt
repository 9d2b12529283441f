/*
 * Sends every message to Android's Log under the single tag AgoraRte, with one method per level
 * from debug to error.
 */
package io.agora.rte

import android.util.Log

object Logger {
    private const val TAG = "AgoraRte"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun w(msg: String) {
        Log.w(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
