/*
 * Four local device states, declared from Close through Pending and Approving to Open.
 */
package io.agora.meeting.context.bean

enum class LocalDeviceState {
    Close, Pending, Approving, Open
}
