/*
 * The contract for a room: join delivers the local user asynchronously, and getLocalUser can
 * return null. The query methods read users, streams and properties, either all of them or
 * filtered by key or by user. Changes arrive through the one scene listener that is set.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * A scene (room): its users, their streams and properties, kept in step with the backend.
 */
@Keep
interface AgoraRteScene {
    fun join(options: AgoraRteSceneJoinOptions, callback: AgoraRteCallback<AgoraRteLocalUser>)

    fun leave()

    fun destroy()

    fun getSceneInfo(): AgoraRteSceneInfo

    fun getLocalUser(): AgoraRteLocalUser?

    fun getAllUsers(): List<AgoraRteUserInfo>

    fun getAllStreams(): List<AgoraRteStreamInfo>

    fun getUserStreams(userId: String): List<AgoraRteStreamInfo>

    fun getSceneProperties(): Map<String, Any>

    fun getScenePropertiesBy(keys: Array<String>): Map<String, Any>

    fun getUserProperties(userId: String): Map<String, Any>

    fun getUserProperties(keys: Array<String>, userId: String): Map<String, Any>

    fun setParameters(param: String)

    fun setSceneEventListener(listener: AgoraRteSceneEventListener)
}
