/*
 * Receives the result of a scene snapshot fetch for a SyncSession. A failure clears the
 * synchronizing flag and retries fetchSnapshot until snapshotRetryCount reaches maxTryCount, then
 * passes the error to the caller. A success resets the count, clears the flag and hands the
 * snapshot to syncSnapshot before reporting success.
 */
package io.agora.rte.internal.impl

import com.google.gson.Gson

import io.agora.rte.AgoraRteCallback
import io.agora.rte.AgoraRteError
import io.agora.rte.Logger
import io.agora.rte.internal.server.SequenceSnapshotRes

internal class FetchSnapshotCallback(
    private val syncSession: AgoraRteSceneImpl.SyncSession,
    private val callback: AgoraRteCallback<Void>
) : AgoraRteCallback<SequenceSnapshotRes> {
    override fun fail(error: AgoraRteError) {
        syncSession.setSynchronizing(false)
        // The counter is shared with the session, so it limits the retries across every chained
        // FetchSnapshotCallback.
        if (syncSession.snapshotRetryCount < syncSession.maxTryCount) {
            syncSession.snapshotRetryCount += 1
            Logger.w("Retry fetching scene snapshot, " + syncSession.snapshotRetryCount + " times")
            syncSession.fetchSnapshot(callback)
        } else {
            Logger.w("Fetching scene snapshot has failed too many times")
            // Reset when giving up, as on success, so later snapshot fetches get a fresh budget.
            syncSession.snapshotRetryCount = 0
            callback?.fail(error)
        }
    }

    override fun success(res: SequenceSnapshotRes?) {
        // The session state is reset before syncSnapshot runs, so the applied snapshot starts from
        // an idle session.
        syncSession.snapshotRetryCount = 0
        syncSession.setSynchronizing(false)
        res?.let { snapshot ->
            Logger.i("AgoraRteScene -> snapshot fetched " + Gson().toJson(snapshot))
            syncSession.syncSnapshot(snapshot)
            callback?.success(null)
        }
    }
}
