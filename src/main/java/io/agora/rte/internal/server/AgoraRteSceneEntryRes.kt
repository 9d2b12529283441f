/*
 * Groups the room, user and system-config results of a scene entry into one immutable value.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class AgoraRteSceneEntryRes(
    val room: SceneEntryRes,
    val user: SceneEntryUserRes,
    val sysConfig: SceneEntrySysConfigRes,
)
