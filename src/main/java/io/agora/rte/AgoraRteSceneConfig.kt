package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * 房间配置。
 *
 * @param sceneId 房间Id。
 */
@Keep
public data class AgoraRteSceneConfig(
    val sceneId: String
)
