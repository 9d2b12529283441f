/*
 * Enumerates the two camera directions, front and back.
 */
package io.agora.meeting.context.bean

enum class CameraDirection {
    Front, Back
}
