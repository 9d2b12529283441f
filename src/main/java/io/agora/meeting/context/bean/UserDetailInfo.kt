/*
 * Per-user detail: role, media and sharing flags, whether it is the local user, and a mutable
 * operation list.
 */
package io.agora.meeting.context.bean

data class UserDetailInfo(
    val userId: String,
    val userName: String,
    val userRole: UserRole,
    val hasVideo: Boolean,
    val hasAudio: Boolean,
    val isScreenSharing: Boolean,
    val isBoardSharing: Boolean,
    val isMe: Boolean,
    val options: MutableList<UserOperation>
)
