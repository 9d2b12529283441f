/*
 * Send states of a message: succeeded, failed or still sending.
 */
package io.agora.meeting.context.bean

enum class MessageSendState {
    Success, Fail, Sending
}
