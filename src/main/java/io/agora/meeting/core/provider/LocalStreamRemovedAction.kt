/*
 * Tells a stream observer that the local stream was removed by sending an update with a
 * placeholder stream for the local user and the operator, which may be null.
 */
package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteLocalUser
import io.agora.rte.AgoraRteUserInfo

class LocalStreamRemovedAction(
    private val listener: LocalChangeListener,
    private val localUser: AgoraRteLocalUser,
    private val operator: AgoraRteUserInfo?
) : (RteProvider.StreamChangeObserver) -> Unit {

    override fun invoke(observer: RteProvider.StreamChangeObserver) {
        observer.onStreamUpdate(
            listener.provider.createPlaceHolderStream(localUser),
            operator
        )
    }
}
