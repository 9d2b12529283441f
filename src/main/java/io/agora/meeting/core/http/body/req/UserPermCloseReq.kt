/*
 * Both flags default to false, and targetUserId stays null until the caller sets it.
 */
package io.agora.meeting.core.http.body.req

/**
 * Closes a user's mic or camera.
 */
class UserPermCloseReq {
    var micClose = false
    var cameraClose = false
    var targetUserId: String? = null
}
