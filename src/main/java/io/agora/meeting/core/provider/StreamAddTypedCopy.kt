package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteStreamInfo

/**
 * Same notification as StreamAddTyped; streamType is forwarded without checks.
 */
class StreamAddTypedCopy constructor(
    private val provider: RteProvider,
    private val streamInfo: AgoraRteStreamInfo,
    private val streamType: Int) : () -> Unit {
    override fun invoke() {
        provider.streamChangeObservable.invokeObserver {
            it.onStreamAdd(streamInfo, streamType)
        }
    }
}
