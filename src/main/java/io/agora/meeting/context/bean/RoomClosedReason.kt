/*
 * Enumerates three room-closed reasons; the middle constant joins several causes under one name.
 */
package io.agora.meeting.context.bean

enum class RoomClosedReason {
    RtmReConnectTimeOut, EndByHostOrUpToTimeOrNoBody, EndByMySelf
}
