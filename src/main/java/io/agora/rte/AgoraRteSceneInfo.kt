package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * 房间信息。
 *
 * @param sceneId 房间Id
 * @param state 房间状态
 */
@Keep
public data class AgoraRteSceneInfo(
    val sceneId: String,
    val state: AgoraRteSceneConnectionState
)
