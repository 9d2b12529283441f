/*
 * Only userId is compared, so records with the same id are equal whatever their names, roles or
 * streams, including instances of subclasses.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * A user of a scene. Users are the same user when their ids are equal.
 */
@Keep
open class AgoraRteUserInfo(
    val userId: String,
    var userName: String,
    var role: String,
    var streamId: String?
) {
    override fun equals(other: Any?): Boolean {
        return other is AgoraRteUserInfo && other.userId == userId
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }
}
