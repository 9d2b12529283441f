/*
 * Describes one notification; sender may be null, and payload defaults to null when omitted.
 */
package io.agora.meeting.context.bean

data class NotifyMessage (
    val type: NotifyMessageType,
    val timestamp: Long,
    val messageId: Int,
    val sender: UserInfo?,
    val isActive: Boolean,
    val payload: Any? = null
)
