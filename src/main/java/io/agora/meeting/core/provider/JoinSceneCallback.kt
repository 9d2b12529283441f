/*
 * Handles the result of the scene join that JoinRoomCallback starts. Success counts only if the
 * state is still JOINING; then, on the main thread, it listens for user changes, parses room
 * properties and scene users, and reports the outcome through onJoinComplete. Both failure paths
 * report first and then leave the room.
 */
package io.agora.meeting.core.provider

import io.agora.meeting.context.bean.RoomJoinState
import io.agora.rte.AgoraRteCallback
import io.agora.rte.AgoraRteError
import io.agora.rte.AgoraRteLocalUser

//after join scene
class JoinSceneCallback constructor(private val provider: RteProvider): AgoraRteCallback<AgoraRteLocalUser> {
    override fun success(user: AgoraRteLocalUser?) {
        if (provider.roomJoinState != RoomJoinState.JOINING) {
            provider.leaveRoom()
            return
        }
        provider.runInMainThread {
            //listen to changes
            provider.listenUserChange()
            //get properties
            provider.parseRoomProperties(null, null, false)
            if (provider.parseSceneUsers()) {
                //join complete
                provider.roomChangeObservable.invokeObserver{
                    it.onJoinComplete(provider.roomJoinState)
                }
            } else {
                // join failed
                provider.roomChangeObservable.invokeObserver{
                    it.onJoinComplete(provider.roomJoinState)
                }
                // Observers hear the result before leaveRoom runs.
                provider.leaveRoom()
            }
        }
    }

    override fun fail(error: AgoraRteError) {
        //scene join failed
        provider.roomJoinState = RoomJoinState.JOIN_FAILED
        provider.roomChangeObservable.invokeObserver{
            it.onJoinComplete(provider.roomJoinState)
        }
        provider.leaveRoom()
    }
}
