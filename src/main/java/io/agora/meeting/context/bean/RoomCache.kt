/*
 * Bundles room, user, camera direction and the notify limit into one immutable value.
 */
package io.agora.meeting.context.bean

data class RoomCache(
        val roomInfo: RoomInfo, // 房间信息
        val userInfo: UserInfo, // 用户信息
        val cameraDirection: CameraDirection, // 摄像头方向
        val userInOutNotifyLimit: Int, // 人员进出提示人数限制
)
