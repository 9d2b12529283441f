package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteStreamInfo

/**
 * Deferred stream-add notice; runs on whichever thread invokes it. streamType is forwarded
 * without checks.
 */
class StreamAddTyped constructor(
    private val provider: RteProvider,
    private val streamInfo: AgoraRteStreamInfo,
    private val streamType: Int) : () -> Unit {
    override fun invoke() {
        provider.streamChangeObservable.invokeObserver {
            it.onStreamAdd(streamInfo, streamType)
        }
    }
}
