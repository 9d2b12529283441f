package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * 媒体流变化。
 *
 * @param streamInfo 媒体流信息。
 * @param operator 媒体流操作者（发布/取消发布）。
 * @param cause 媒体流变化原因。
 */
@Keep
public data class AgoraRteStreamEvent(
    val streamInfo: AgoraRteStreamInfo,
    val operator: AgoraRteUserInfo?,
    val cause: String?
)
