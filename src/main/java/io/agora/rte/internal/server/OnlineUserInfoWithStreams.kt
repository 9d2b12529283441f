/*
 * A joined user from the server, listing the user's streams and properties. toAgoraRteUserInfo
 * turns it into the scene's own user record.
 */
package io.agora.rte.internal.server

import io.agora.rte.InternalAgoraRteUserInfo
import io.agora.rte.annotation.Keep

/**
 * A user who joined, with the streams the user came with.
 */
@Keep
class OnlineUserInfoWithStreams(
    userUuid: String, userName: String, role: String, muteChat: Int, updateTime: Long?, state: Int?,
    val streamUuid: String?,
    val streams: List<AgoraRteBaseStreamRes>?,
    val userProperties: MutableMap<String, Any>?
) : AgoraRteUserRes(userUuid, userName, role, muteChat, updateTime, state) {
    /**
     * muteChat, state and streams are dropped, and the properties map is passed on without a copy.
     */
    fun toAgoraRteUserInfo(): InternalAgoraRteUserInfo {
        return InternalAgoraRteUserInfo(userUuid, userName, role, streamUuid, userProperties, updateTime)
    }
}
