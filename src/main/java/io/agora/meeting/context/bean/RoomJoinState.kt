/*
 * Join progress; ScreenController refuses screen share calls unless it is JOIN_SUCCESS.
 */
package io.agora.meeting.context.bean

enum class RoomJoinState {
    JOINING, JOIN_SUCCESS, JOIN_FAILED
}
