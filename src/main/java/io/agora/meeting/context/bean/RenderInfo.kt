/*
 * Describes one rendered stream and its user; statsInfo defaults to null, and changing the mutable
 * options list after construction changes equals and hashCode.
 */
package io.agora.meeting.context.bean

data class RenderInfo(
    val type: RenderInfoType,
    val id: Int,
    val isMe: Boolean,
    val userInfo: UserInfo,
    val streamId: String,
    val hasVideo: Boolean,
    val hasAudio: Boolean,
    val options: MutableList<UserOperation>,
    val statsInfo: RenderStatsInfo? = null
)
