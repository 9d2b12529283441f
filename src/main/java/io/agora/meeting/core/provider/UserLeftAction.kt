/*
 * Callback applied to a user-change observer that reports the held user as having left.
 */
package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteUserInfo

class UserLeftAction constructor(
    private val userInfo: AgoraRteUserInfo) : (RteProvider.UserChangeObserver) -> Unit {
    override fun invoke(observer: RteProvider.UserChangeObserver) {
        observer.onUserLeft(userInfo)
    }
}
