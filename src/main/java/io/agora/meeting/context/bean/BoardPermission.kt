/*
 * Enumerates the three whiteboard permission levels: Admin, Interactor and Audience.
 */
package io.agora.meeting.context.bean

enum class BoardPermission {
    Admin, Interactor, Audience
}
