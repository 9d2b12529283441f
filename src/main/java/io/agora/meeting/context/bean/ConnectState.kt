/*
 * Enumerates four connection states, from CONNECTING through RECONNECTING to DISCONNECTED.
 */
package io.agora.meeting.context.bean

/**
 * 本地用户与会议的连接状态
 */
enum class ConnectState {
    CONNECTING, CONNECTED, RECONNECTING, DISCONNECTED
}
