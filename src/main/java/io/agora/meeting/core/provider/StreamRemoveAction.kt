/*
 * Deferred call that reports a stream removal, with the given user, stream id and type, through
 * the provider's stream-change observable.
 */
package io.agora.meeting.core.provider

class StreamRemoveAction constructor(
    private val provider: RteProvider,
    private val userId: String,
    private val streamId: String,
    private val streamType: Int) : () -> Unit {
    override fun invoke() {
        provider.streamChangeObservable.invokeObserver {
            it.onStreamRemove(userId, streamId, streamType)
        }
    }
}
