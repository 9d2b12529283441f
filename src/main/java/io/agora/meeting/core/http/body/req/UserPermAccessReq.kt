package io.agora.meeting.core.http.body.req

/**
 * The room's permissions for every non-host user.
 */
class UserPermAccessReq(val micAccess: Boolean, val cameraAccess: Boolean)
