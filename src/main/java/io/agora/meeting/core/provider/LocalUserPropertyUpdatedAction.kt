/*
 * Applies one local user property change. The provider handles the cause first. The dirty marker
 * on the properties then decides between notifying user observers and leaving the room.
 */
package io.agora.meeting.core.provider

import io.agora.meeting.core.bean.UserProperties
import io.agora.rte.AgoraRteUserInfo

class LocalUserPropertyUpdatedAction(
    private val listener: LocalChangeListener,
    private val cause: String,
    private val operator: AgoraRteUserInfo,
    private val userInfo: AgoraRteUserInfo,
    private val userProperties: UserProperties,
    private val userPropertiesMap: MutableMap<String, Any>,
    private val update: MutableMap<String, Any>,
    private val delete: MutableMap<String, Any>
) : () -> Unit {

    override fun invoke() {
        // handleCause runs before the dirty check, so it runs on every invocation whatever the
        // dirty marker holds.
        listener.provider.handleCause(cause, operator, userInfo)
        // 如果dirty&&state == 1，执行用户离开的清理工作并离开房间
        // 如果dirty为空，则正常回调自定义的UserPropertiesUpdate事件
        if (userProperties.dirty == null) {
            listener.provider.userChangeObservable.invokeObserver {
                it.onUserPropertiesUpdated(userInfo, userPropertiesMap, update, delete)
            }
        } else {
            // A dirty marker whose state is anything other than 1 produces no callback and no
            // leave.
            if (userProperties.dirty?.state == 1) {
                listener.provider.dealUserLeft(userInfo)
                listener.provider.leaveRoom()
            }
        }
    }
}
