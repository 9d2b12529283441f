/*
 * Applied to a stream-change observer, it reports removal of a leaving user's stream, always using
 * stream type 0.
 */
package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteUserInfo

class StreamRemovedOnLeave constructor(
    private val userInfo: AgoraRteUserInfo) : (RteProvider.StreamChangeObserver) -> Unit {
    override fun invoke(observer: RteProvider.StreamChangeObserver) {
        observer.onStreamRemove(userInfo.userId, userInfo.streamId, 0)
    }
}
