/*
 * Request body naming one target user by id, which is set once.
 */
package io.agora.meeting.core.http.body.req

class TargetUserIdReq(val targetUserId: String)
