/*
 * Logs how a lost-sequence fetch ended, tagged with its start id and count. Neither path does
 * anything beyond logging, so a failure is not passed on to any caller.
 */
package io.agora.rte.internal.impl

import io.agora.rte.AgoraRteCallback
import io.agora.rte.AgoraRteError
import io.agora.rte.Logger

class SyncNextCommandCallback(
    private val startId: Int,
    private val count: Int
) : AgoraRteCallback<Void> {
    override fun fail(error: AgoraRteError) {
        Logger.w("find next command and sync," + " get lost sequence from " + startId + " count " + count + " fail " + error.code + " " + error.message)
    }

    override fun success(v: Void?) {
        Logger.d("find next command and sync," + " get lost sequence from " + startId + " count " + count + " success")
    }
}
