/*
 * Ordinals 0 to 4 follow the same order as RtcNetworkMonitor's quality numbers.
 */
package io.agora.meeting.context.bean

enum class DeviceNetQuality {
    IDLE, GOOD, POOR, BAD, DISCONNECT
}
