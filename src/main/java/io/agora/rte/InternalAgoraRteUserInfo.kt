/*
 * Extends the public user record with a mutable property map, taken from extraInfo, and the time
 * of the last change. update() copies every changeable field from a newer record of the same user.
 * It never overwrites userId, and it shares the other record's properties map rather than copying
 * it.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * The scene's own record of a user, with the user's properties and the time of its last change.
 */
@Keep
open class InternalAgoraRteUserInfo(
    userId: String,
    userName: String,
    role: String,
    streamUuid: String?,
    extraInfo: MutableMap<String, Any>?,
    var updateTime: Long?
) : AgoraRteUserInfo(userId, userName, role, streamUuid) {
    var userProperties: MutableMap<String, Any>? = extraInfo

    fun update(other: InternalAgoraRteUserInfo) {
        userName = other.userName
        role = other.role
        streamId = other.streamId
        userProperties = other.userProperties
        updateTime = other.updateTime
    }
}
