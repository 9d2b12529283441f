/*
 * Request body holding one chat message text, which stays null until it is assigned.
 */
package io.agora.meeting.core.http.body.req

class ChatReq {
    var message: String? = null
}
