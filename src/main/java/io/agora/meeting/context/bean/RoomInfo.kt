/*
 * Holds a room's name, id, password, duration, size limit and start time.
 */
package io.agora.meeting.context.bean

data class RoomInfo(
    val roomName: String,
    val roomId: String,
    val roomPassword: String,
    val durationS: Long,
    val maxPeople: Int,
    val startTime: Long
)
