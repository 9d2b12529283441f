/*
 * Turns the scene's connection states into one completion or one failure per reconnection, using a
 * flag that RECONNECTING sets.
 */
package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteSceneConnectionState
import io.agora.rte.AgoraRteStreamInfo
import io.agora.rte.AgoraRteUserInfo

/**
 * Follows the scene's connection: once a dropped connection is back (the scene has fetched the
 * commands it missed) the listener completes, and when it is lost for good it fails.
 */
class ReConnectHandler(private val listener: ReConnectListener) {

    interface ReConnectListener {
        fun onStreamChanged(streamInfo: AgoraRteStreamInfo, state: Int)
        fun onUserChanged(userInfo: AgoraRteUserInfo, state: Int)
        fun onComplete()
        fun onError()
        fun onRoomPropertiesChanged(sceneProperties: Map<String, Any>)
    }

    /**
     * Only RECONNECTING sets this flag, so the first CONNECTED of a join finds it false and
     * reports nothing.
     */
    private var reconnecting = false

    fun onConnectionStateChanged(state: AgoraRteSceneConnectionState) {
        when (state) {
            AgoraRteSceneConnectionState.RECONNECTING -> reconnecting = true
            // For example, RECONNECTING, then CONNECTING, then CONNECTED gives one onComplete,
            // because states other than these three leave the flag as it is.
            AgoraRteSceneConnectionState.CONNECTED -> if (reconnecting) {
                reconnecting = false
                listener.onComplete()
            }
            // ABORTED outside a reconnection is ignored, and the flag is cleared before either
            // callback runs.
            AgoraRteSceneConnectionState.ABORTED -> if (reconnecting) {
                reconnecting = false
                listener.onError()
            }
            else -> {}
        }
    }
}
