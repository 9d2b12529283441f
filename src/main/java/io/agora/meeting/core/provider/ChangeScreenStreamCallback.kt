/*
 * Reacts to a screen-share stream being opened or closed by posting a stream add or remove, with
 * stream type 2, to the provider's stream-change observers on the main thread.
 */
package io.agora.meeting.core.provider

import io.agora.meeting.core.bean.RoomProperties
import io.agora.rtc.ss.utils.SimpleSafeData
import io.agora.rte.AgoraRteStreamInfo

class ChangeScreenStreamCallback<T> constructor(
    private val provider: RteProvider,
    private val open: Boolean,
    private val streamId: String,
    private val streamInfo: AgoraRteStreamInfo,
    private val userId: String
) : SimpleSafeData.Callback<Boolean> {
    /**
     * The result is never read; open alone picks between add and remove.
     */
    override fun run(succeeded: Boolean) {
        if (open) {
            // A null anywhere in the room properties chain gives null, which never equals
            // streamId, so nothing is sent.
            val shareStreamId = provider.roomProperties?.share?.screen?.streamInfo?.streamId
            // only notify when the shared screen is still this stream
            if (shareStreamId != streamId) return
            provider.runInMainThread {
                provider.streamChangeObservable.invokeObserver {
                    it.onStreamAdd(streamInfo, 2)
                }
            }
        } else {
            // Removal is posted without any check against the room properties.
            provider.runInMainThread {
                provider.streamChangeObservable.invokeObserver {
                    it.onStreamRemove(userId, streamId, 2)
                }
            }
        }
    }

}
