/*
 * Holds the settings screen's state, read from the room, render, users and platform contexts of
 * the pool when the view model is created. Registered handlers keep my name and the mic and camera
 * access current until onCleared unregisters them. Changes are sent to the contexts, and failures
 * of those calls come back through failureEvent. The statistics switch drives every render's stats
 * through the render context.
 */
package io.agora.meeting.ui.module.setting

import androidx.lifecycle.MutableLiveData
import io.agora.meeting.context.RoomContext
import io.agora.meeting.context.UsersContext
import io.agora.meeting.context.bean.ConnectState
import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.context.bean.RoomClosedReason
import io.agora.meeting.context.bean.RoomJoinState
import io.agora.meeting.context.bean.UserDetailInfo
import io.agora.meeting.context.bean.UserRole
import io.agora.meeting.ui.base.BaseViewModel
import io.agora.meeting.ui.base.Event
import io.agora.meeting.ui.framework.RootActivity

/**
 * The in-meeting settings: my name, the room password and permissions (the host's), the
 * statistics, the versions, and uploading the log.
 */
class SettingVM : BaseViewModel() {
    private val contextPool = RootActivity.contextPool!!
    private val roomContext = contextPool.roomContext
    private val renderContext = contextPool.renderContext
    private val usersContext = contextPool.usersContext
    val platformContext = contextPool.platformContext

    /**
     * Null when there is no local user info.
     */
    val userName = MutableLiveData(usersContext.getLocalUserInfo()?.userName)
    /**
     * Read once, so later password changes are not shown.
     */
    val roomPassword = roomContext.getRoomInfo()?.roomPassword
    /**
     * Computed once, so a role change after creation does not change it.
     */
    val isHost = contextPool.usersContext.getLocalUserInfo()?.userRole == UserRole.host
    val micAccess = MutableLiveData(roomContext.hasMicAccess())
    val cameraAccess = MutableLiveData(roomContext.hasCameraAccess())
    /**
     * On only when there is at least one render and every one has stats on. An empty list gives
     * false.
     */
    val statsEnable = MutableLiveData(renderContext.getRenderInfoList().let { list ->
        list.isNotEmpty() && list.all { renderContext.isRenderStatsEnable(it.id) }
    })
    val logUploadedEvent = MutableLiveData<Event<String>>()

    private val roomEventHandler = object : RoomContext.RoomEventHandler {
        override fun onRoomJoined(roomJoinState: RoomJoinState) {}

        override fun onUserPermissionChanged(type: DeviceType, enable: Boolean) {
            (if (type == DeviceType.Mic) micAccess else cameraAccess).postValue(enable)
        }

        override fun onRoomClosed(roomClosedReason: RoomClosedReason) {}
    }

    private val usersEventHandler = object : UsersContext.UsersEventHandler {
        override fun onKickedOut() {}

        override fun onUserListChanged(users: List<UserDetailInfo>) {
            // The name follows the first user in the list marked as me.
            users.find { it.isMe }?.let { userName.postValue(it.userName) }
        }

        override fun onUserPropertiesUpdate(userId: String, properties: Map<String, Any>?) {}

        override fun onLocalConnectStateChanged(state: ConnectState) {}
    }

    init {
        roomContext.registerEventHandler(roomEventHandler)
        usersContext.registerEventHandler(usersEventHandler)
    }

    /** The row shows the new name when the change comes back in the user list. */
    fun changeUserName(name: String) {
        // The name is not set here; the user list brings it back.
        usersContext.updateLocalUserName(name, null) { failureEvent.postValue(Event(it)) }
    }

    fun changeUserPermission(type: DeviceType, enable: Boolean) {
        val access = if (type == DeviceType.Mic) micAccess else cameraAccess
        // Shown at once. On failure the old value is posted back, so a refused change to false
        // flips the row back to true.
        access.value = enable
        roomContext.changeUserPermission(type, enable, null) {
            access.postValue(!enable)
            failureEvent.postValue(Event(it))
        }
    }

    fun enableStats(enable: Boolean) {
        if (enable) {
            // Only renders in the list at this moment are turned on.
            renderContext.getRenderInfoList().forEach { renderContext.enableRenderStats(it.id, true) }
        } else {
            renderContext.disableAllRenderStats()
        }
        // Set right away, since neither call reports a failure here.
        statsEnable.value = enable
    }

    fun uploadLog() {
        // The uploaded log's string goes to logUploadedEvent for SettingUC's toast, and a failure
        // goes to failureEvent.
        platformContext.uploadLog({ logUploadedEvent.postValue(Event(it)) }) { failureEvent.postValue(Event(it)) }
    }

    override fun onCleared() {
        // Both handlers registered in init are dropped here.
        roomContext.unregisterEventHandler(roomEventHandler)
        usersContext.unregisterEventHandler(usersEventHandler)
    }
}
