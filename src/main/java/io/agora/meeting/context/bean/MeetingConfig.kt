/*
 * Carries the app id; logAll defaults to false, so only appId is required.
 */
package io.agora.meeting.context.bean

data class MeetingConfig(
    val appId: String,
    val logAll: Boolean = false
)
