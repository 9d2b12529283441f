package io.agora.meeting.core.http.body.req

/**
 * Joins or creates a meeting room.
 */
class JoinReq(
    val roomName: String,
    val password: String,
    val userName: String,
    val durationS: Long,
    val maxPeople: Int
)
