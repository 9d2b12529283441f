/*
 * Callback applied to a user-change observer that reports the held user as joined.
 */
package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteUserInfo

class UserJoinedAction constructor(
    private val user: AgoraRteUserInfo) : (RteProvider.UserChangeObserver) -> Unit {
    override fun invoke(observer: RteProvider.UserChangeObserver) {
        observer.onUserJoined(user)
    }
}
