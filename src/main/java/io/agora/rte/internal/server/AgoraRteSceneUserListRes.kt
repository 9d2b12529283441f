/*
 * Holds a list of users with its count, total and nextId string; every field is reassignable.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class AgoraRteSceneUserListRes(
    var count: Int,
    var total: Int,
    var nextId: String,
    var list: List<AgoraRteUserRes>
)
