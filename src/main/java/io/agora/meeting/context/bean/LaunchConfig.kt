/*
 * Groups room, user, token and media settings; none of the thirteen properties has a default, so
 * every constructor call passes all of them.
 */
package io.agora.meeting.context.bean

data class LaunchConfig(
    val roomId: String,
    val roomName: String,
    val roomPassword: String,
    val userId: String,
    val userName: String,
    val rtmToken: String,
    val durationS: Long,
    val maxPeople: Int,
    val openCamera: Boolean,
    val openMic: Boolean,
    val cameraDirection: CameraDirection,
    val userInOutNotifyLimit: Int,
    val userProperties: Map<String, Any>
)
