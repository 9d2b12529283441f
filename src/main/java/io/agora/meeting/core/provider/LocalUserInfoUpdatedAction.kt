/*
 * Observer action that passes one user info object, unchanged, to a user change observer's update
 * callback.
 */
package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteUserInfo

class LocalUserInfoUpdatedAction(private val userInfo: AgoraRteUserInfo) :
    (RteProvider.UserChangeObserver) -> Unit {

    override fun invoke(observer: RteProvider.UserChangeObserver) {
        observer.onUserInfoUpdated(userInfo)
    }
}
