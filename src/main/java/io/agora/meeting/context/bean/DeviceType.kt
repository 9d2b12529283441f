/*
 * Enumerates the two device kinds, camera and mic.
 */
package io.agora.meeting.context.bean

enum class DeviceType {
    Camera, Mic
}
