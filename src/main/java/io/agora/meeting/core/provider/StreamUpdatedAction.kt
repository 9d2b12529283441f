/*
 * Packs one stream update so that it can be replayed on any number of StreamChangeObservers by
 * calling it with each observer in turn.
 */
package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteStreamInfo
import io.agora.rte.AgoraRteUserInfo

/**
 * Observer action. The nullable operator is forwarded as is.
 */
class StreamUpdatedAction(
    private val streamInfo: AgoraRteStreamInfo,
    private val operator: AgoraRteUserInfo?
) : (RteProvider.StreamChangeObserver) -> Unit {

    override fun invoke(observer: RteProvider.StreamChangeObserver) {
        observer.onStreamUpdate(streamInfo, operator)
    }
}
