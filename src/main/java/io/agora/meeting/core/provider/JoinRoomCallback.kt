/*
 * Handles the result of the engine join, the first step of entering a room: failure marks the join
 * failed and tells room observers, while success stores the engine and moves on to joining the
 * scene.
 */
package io.agora.meeting.core.provider

import io.agora.meeting.context.bean.RoomJoinState
import io.agora.meeting.context.bean.UserRole
import io.agora.rte.AgoraRteCallback
import io.agora.rte.AgoraRteEngine
import io.agora.rte.AgoraRteError

/*
 * join rte engine
 * */
class JoinRoomCallback constructor(
    private val provider: RteProvider,
    private val roomId: String,
    private val userName: String,
    private val streamId: String,
    private val userRole: UserRole) : AgoraRteCallback<AgoraRteEngine> {
    override fun fail(error: AgoraRteError) {
        //join room fail
        provider.roomJoinState = RoomJoinState.JOIN_FAILED
        provider.roomChangeObservable.invokeObserver{
            it.onJoinComplete(provider.roomJoinState)
        }
    }

    override fun success(engine: AgoraRteEngine?) {
        // rte engine success
        if (provider.roomJoinState != RoomJoinState.JOINING) {
            // If the state has moved off JOINING while the engine call was pending, the provider
            // leaves instead of storing the engine.
            provider.leaveRoom()
            return
        }
        provider.mRteEngine = engine

        // join scene
        provider.joinScene(roomId, userName, streamId, userRole)
    }
}
