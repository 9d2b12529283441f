/*
 * Holds one chat message; as a data class, equality compares all six fields.
 */
package io.agora.meeting.context.bean

data class ChatMessage(
    val timestamp: Long,
    val messageId: Int,
    val fromUser: UserInfo,
    val content: String,
    val isFromMyself: Boolean,
    val sendState: MessageSendState
)
