/*
 * What a render shows: a media stream, a screen share or the whiteboard.
 */
package io.agora.meeting.context.bean

enum class RenderInfoType {
    Media, ScreenSharing, Board
}
