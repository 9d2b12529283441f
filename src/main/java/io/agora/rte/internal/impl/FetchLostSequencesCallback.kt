/*
 * Receives the result of fetching lost sequence commands for a SyncSession and either queues them
 * for processing or recovers from the failure. On success, each fetched entry at or above nextId
 * is wrapped as a CmdResponseBody and inserted into the session's pendingQueue. The session then
 * resets its retry count, clears its synchronizing flag and resumes with syncNextCommand. On
 * failure, error code 20410101 switches to a full snapshot fetch, error code 20404100 ends at
 * once, and any other error retries the same fetch until sequenceListRetryCount reaches
 * maxTryCount.
 */
package io.agora.rte.internal.impl

import io.agora.rte.AgoraRteCallback
import io.agora.rte.AgoraRteError
import io.agora.rte.Logger
import io.agora.rte.internal.server.SequenceListRes
import io.agora.rte.internal.sync.cmd.CmdResponseBody

internal class FetchLostSequencesCallback(
    private val syncSession: AgoraRteSceneImpl.SyncSession,
    private val nextId: Int,
    private val count: Int?,
    private val callback: AgoraRteCallback<Void>
) : AgoraRteCallback<SequenceListRes<Any>> {
    override fun fail(error: AgoraRteError) {
        syncSession.setSynchronizing(false)
        // This path fetches a snapshot instead and leaves sequenceListRetryCount unchanged.
        if (error.code == 20410101) {
            syncSession.fetchSnapshot(callback)
        } else {
            val msg: String = if (error.code == 20404100) {
                "Room has been destroy."
            } else {
                // For example, with maxTryCount 3, failures seen at counts 0, 1 and 2 each retry,
                // so the fourth failure gives up.
                if (syncSession.sequenceListRetryCount < syncSession.maxTryCount) {
                    syncSession.sequenceListRetryCount += 1
                    Logger.w("Retry fetching scene snapshot, " + syncSession.sequenceListRetryCount + " times")
                    syncSession.fetchLostSequences(callback)
                    return
                } else {
                    "Fetching scene snapshot has failed too many times"
                }
            }
            Logger.w(msg)
            // Reset when giving up, as on success, so a later fetch gets the full retry budget.
            syncSession.sequenceListRetryCount = 0
            callback.fail(error)
        }
    }

    override fun success(res: SequenceListRes<Any>?) {
        Logger.d("fetch sequence successful from $nextId count ${count ?: 0}")

        // Only entries at or after the requested start are queued, and each insert holds the
        // queue's own lock because the queue belongs to the shared session.
        res?.list?.forEach { e ->
            if (e.sequence >= nextId) {
                syncSession.pendingQueue.let {
                    synchronized(it) {
                        it.insert(
                            CmdResponseBody(
                                e.cmd,
                                e.version,
                                System.currentTimeMillis(),
                                e.sequence,
                                e.data
                            )
                        )
                    }
                }
            } else {
                Logger.d("ignore fetched lost sequence id " + e.sequence + " because it is smaller than the request starting id " + nextId)
            }
        }
        // The retry count and the synchronizing flag are reset before syncNextCommand, so it
        // starts from an idle session with the new commands already queued.
        syncSession.sequenceListRetryCount = 0
        syncSession.setSynchronizing(false)
        syncSession.syncNextCommand()
        callback.success(null)
    }
}
