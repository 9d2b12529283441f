/*
 * Routes reconnection callbacks into the provider. Each stream, user and room event is posted
 * through runInMainThread, then handed to a provider handler or broadcast to the matching
 * observable. Integer state codes pick the branch, and codes other than 1, 2 or 3 do nothing.
 */
package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteStreamInfo
import io.agora.rte.AgoraRteUserInfo

class UserChangeListener(private val provider: RteProvider) : ReConnectHandler.ReConnectListener {

    // state: 1 = removed, 2 = updated, 3 = added
    override fun onStreamChanged(streamInfo: AgoraRteStreamInfo, state: Int) {
        provider.runInMainThread {
            when (state) {
                // Added and removed streams are classified by judgeStreamType and keyed by the
                // owner's userId before the provider handles them.
                3 -> {
                    val userId = streamInfo.owner.userId
                    provider.dealStreamAdd(userId, streamInfo, provider.judgeStreamType(streamInfo))
                }
                1 -> {
                    provider.dealStreamRemove(streamInfo.owner.userId, streamInfo.streamId,
                            provider.judgeStreamType(streamInfo))
                }
                // Updates bypass the provider handlers and go straight to stream observers with a
                // null operator.
                2 -> {
                    provider.streamChangeObservable.invokeObserver {
                        it.onStreamUpdate(streamInfo, null)
                    }
                }
            }
        }
    }

    // state: 1 = left, 2 = updated, 3 = joined
    override fun onUserChanged(userInfo: AgoraRteUserInfo, state: Int) {
        provider.runInMainThread {
            when (state) {
                3 -> provider.dealUserJoin(userInfo)
                1 -> provider.dealUserLeft(userInfo)
                2 -> provider.userChangeObservable.invokeObserver {
                    it.onUserInfoUpdated(userInfo)
                }
            }
        }
    }

    /**
     * Rejoin outcomes go only to room observers, on the main thread.
     */
    override fun onComplete() {
        provider.runInMainThread { provider.roomChangeObservable.invokeObserver {
            it.onReJoinSuccess()
        } }
    }

    override fun onError() {
        provider.runInMainThread { provider.roomChangeObservable.invokeObserver {
            it.onReJoinFailure()
        } }
    }

    override fun onRoomPropertiesChanged(sceneProperties: Map<String, Any>) {
        // The supplied sceneProperties map is not forwarded, and parseRoomProperties gets null for
        // both arguments.
        provider.runInMainThread { provider.parseRoomProperties(null, null) }
    }
}
