/*
 * Device permission states: denied by the system, needing approval, or granted.
 */
package io.agora.meeting.context.bean

enum class DevicePermission {
    SystemDenied, ApproveNeed, Granted
}
