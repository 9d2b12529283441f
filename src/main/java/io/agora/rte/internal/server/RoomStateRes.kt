/*
 * Room state code and start time, plus optional mute settings for chat, video and audio.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class RoomStateRes(
    val state: Int,
    val startTime: Long,
    val muteChat: RoleMuteConfig?,
    val muteVideo: RoleMuteConfig?,
    val muteAudio: RoleMuteConfig?
)
