package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * 加入房间所需的参数。
 *
 * @param userName 用户名，用户名不能为空。
 * @param clientRole 用户媒体流角色，使用字符串类型。
 * @param streamId 用户媒体流ID，可以为null。
 */
@Keep
public data class AgoraRteSceneJoinOptions(
    var userName: String,
    var clientRole: String,
    var streamId: String?
)
