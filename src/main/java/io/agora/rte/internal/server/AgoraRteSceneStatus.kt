/*
 * Mutable scene snapshot: its state, a Long start time and the online user count.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class AgoraRteSceneStatus(
    var sceneState: AgoraRteSceneState,
    var startTime: Long,
    var onlineUsersCount: Int
)
