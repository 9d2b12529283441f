/*
 * Declares room lifecycle and permission control: join progress is read with getRoomJoinState and
 * pushed through onRoomJoined, leaveRoom takes no callbacks, and closeRoom takes optional ones,
 * with canCloseRoomOrNot available as a check beforehand. Mic and camera access is changed per
 * DeviceType through changeUserPermission and read back with hasMicAccess and hasCameraAccess, and
 * getRoomInfo may return null.
 */
package io.agora.meeting.context

import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.context.bean.RoomClosedReason
import io.agora.meeting.context.bean.RoomInfo
import io.agora.meeting.context.bean.RoomJoinState

/**
 * 基本会中模块
 */
interface RoomContext : BaseContext<RoomContext.RoomEventHandler> {

    /**
     * Permission changes arrive as a DeviceType plus an enabled flag, the same pair
     * changeUserPermission sends, and a closed room reports its RoomClosedReason.
     */
    interface RoomEventHandler {
        /** 房间入会成功 */
        fun onRoomJoined(roomJoinState: RoomJoinState)
        /** 当前参会人权限 */
        fun onUserPermissionChanged(type: DeviceType, enable: Boolean)
        /** 房间被关闭 */
        fun onRoomClosed(roomClosedReason: RoomClosedReason)
    }

    /** 离开房间 */
    fun leaveRoom()
    /** 获取房间信息 */
    fun getRoomInfo(): RoomInfo?
    /** 房间入会状态 */
    fun getRoomJoinState(): RoomJoinState

    /** true 表示可以关闭房间 */
    fun canCloseRoomOrNot(): Boolean
    /** 关闭房间 */
    fun closeRoom(onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    /** 修改房间权限[type] [hasMicAccess] [hasCameraAccess] */
    fun changeUserPermission(type: DeviceType, enable: Boolean, onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    /** 是否有上麦权限 */
    fun hasMicAccess(): Boolean
    /** 是否有使用摄像头权限 */
    fun hasCameraAccess(): Boolean
}
