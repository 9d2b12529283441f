/*
 * Lists the user operations that a UserDetailInfo's options can hold.
 */
package io.agora.meeting.context.bean

enum class UserOperation {
    KickOut, CloseMic, CloseCamera, SetAsHost, BeHost, AbandonHost, CloseAllMic, CloseAllCamera
}
