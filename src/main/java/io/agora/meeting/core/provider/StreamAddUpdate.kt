/*
 * Deferred call that reports a stream as updated, not added, to stream-change observers, passing
 * null as the second argument.
 */
package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteStreamInfo

class StreamAddUpdate constructor(
    private val provider: RteProvider,
    private val streamInfo: AgoraRteStreamInfo) : () -> Unit {
    override fun invoke() {
        provider.streamChangeObservable.invokeObserver {
            it.onStreamUpdate(streamInfo, null)
        }
    }
}
