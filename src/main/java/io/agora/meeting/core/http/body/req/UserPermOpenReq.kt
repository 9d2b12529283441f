/*
 * Two flags, both false unless set, that choose which devices to ask for.
 */
package io.agora.meeting.core.http.body.req

/**
 * Asks to open the local mic or camera.
 */
class UserPermOpenReq {
    var micAccess = false
    var cameraAccess = false
}
