/*
 * Two flags, both false by default, that choose which devices to close.
 */
package io.agora.meeting.core.http.body.req

/**
 * Closes the mic or camera of every user but the host.
 */
class MuteAllReq {
    var micClose = false
    var cameraClose = false
}
