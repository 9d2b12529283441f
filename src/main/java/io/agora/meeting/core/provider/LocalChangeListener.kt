/*
 * Takes the local user's callbacks and posts each one through RteProvider to the main thread,
 * where it reaches an observable or a stream handler. Stream events are sorted by judgeStreamType.
 * Screen shares start or stop capture, and other adds and removes go through the provider's deal
 * methods, as they do for remote streams.
 */
package io.agora.meeting.core.provider

import com.google.gson.Gson
import io.agora.meeting.core.bean.UserProperties
import io.agora.rte.AgoraRteLocalAudioStats
import io.agora.rte.AgoraRteLocalUser
import io.agora.rte.AgoraRteLocalUserChannelEventListener
import io.agora.rte.AgoraRteLocalVideoStats
import io.agora.rte.AgoraRteStreamEvent
import io.agora.rte.AgoraRteUserEvent
import io.agora.rte.AgoraRteUserInfo

/**
 * Hands the local user's events to the provider's observers on the main thread.
 */
class LocalChangeListener(val provider: RteProvider) : AgoraRteLocalUserChannelEventListener {

    override fun onLocalUserInfoUpdated(event: AgoraRteUserEvent) {
        provider.runInMainThread {
            provider.userChangeObservable.invokeObserver(LocalUserInfoUpdatedAction(event.userInfo))
            provider.handleCause(event.cause, event.operator, event.userInfo)
        }
    }

    override fun onLocalUserPropertyUpdated(user: AgoraRteLocalUser, cause: String?, operator: AgoraRteUserInfo?,
                                            updateProperties: Map<String, Any>, deleteProperties: Map<String, Any>) {
        // The properties are copied on the callback's thread; a user with no properties gives an
        // empty map.
        val properties: MutableMap<String, Any> = user.userProperties?.toMutableMap() ?: mutableMapOf()
        val gson = Gson()
        // Converted through a Gson JSON tree, so each key lands in the UserProperties field of the
        // same name.
        val userProperties = gson.fromJson(gson.toJsonTree(properties), UserProperties::class.java)
        // A missing cause becomes an empty string and a missing operator becomes the local user,
        // so the action never receives null for either.
        provider.runInMainThread(LocalUserPropertyUpdatedAction(this, cause ?: "", operator ?: user, user,
            userProperties, properties, updateProperties.toMutableMap(), deleteProperties.toMutableMap()))
    }

    override fun onLocalStreamAdded(event: AgoraRteStreamEvent) {
        provider.runInMainThread {
            val stream = event.streamInfo
            val type = provider.judgeStreamType(stream)
            // Type 2 is the local screen share, which starts capture; changeScreenStream announces
            // it once capture has begun.
            if (type == 2) {
                provider.changeScreenStream(true, stream)
            } else {
                provider.dealStreamAdd(stream.owner.userId, stream, type)
            }
        }
    }

    override fun onLocalStreamUpdated(event: AgoraRteStreamEvent) {
        provider.runInMainThread {
            provider.streamChangeObservable.invokeObserver(StreamUpdatedAction(event.streamInfo, event.operator))
            provider.handleCause(event.cause, event.operator, event.streamInfo.owner)
        }
    }

    override fun onLocalStreamRemoved(event: AgoraRteStreamEvent) {
        provider.runInMainThread {
            val stream = event.streamInfo
            val type = provider.judgeStreamType(stream)
            val localUser = provider.getLocalUser()
            // The local main stream gets its own removal action instead of turning back into a
            // placeholder. With no local user, for example after the scene is left, the removal
            // falls through to dealStreamRemove.
            if (type == 0 && localUser != null) {
                provider.streamChangeObservable.invokeObserver(LocalStreamRemovedAction(this, localUser, event.operator))
            } else if (type == 2) {
                provider.changeScreenStream(false, stream)
            } else {
                provider.dealStreamRemove(stream.owner.userId, stream.streamId, type)
            }
        }
    }

    override fun audioVolumeIndicationOfStream(streamId: String, volume: Int) {
        // Compared on the callback's thread, before the post; it is false when there is no local
        // user.
        val isLocal = streamId == provider.getLocalUser()?.streamId
        provider.runInMainThread {
            provider.streamChangeObservable.invokeObserver(AudioVolumeIndicationAction(isLocal, this, volume, streamId))
        }
    }

    override fun onLocalAudioStats(stats: AgoraRteLocalAudioStats) {
        provider.runInMainThread { provider.statsChangeObservable.invokeObserver(LocalAudioStatsAction(stats)) }
    }

    override fun onLocalVideoStats(stats: AgoraRteLocalVideoStats) {
        provider.runInMainThread { provider.statsChangeObservable.invokeObserver(LocalVideoStatsAction(stats)) }
    }
}
