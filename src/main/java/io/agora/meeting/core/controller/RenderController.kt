/*
 * Relays stream, user and stats events from the RTE provider into a RenderViewModel and passes the
 * view model's render-list changes on to a RenderCallback. Each incoming event with a null stream,
 * stream id or user is dropped; the rest are handed to the view model through
 * threadProvider.runInBackground. The view model reports added, updated and removed RenderInfo
 * lists through a listener, and each list is forwarded to the callback via
 * threadProvider.runInUiThread. Building the controller creates the view model, registers three
 * observers and seeds the view model from streams the provider already holds; release unregisters
 * the same three observers.
 */
package io.agora.meeting.core.controller

import io.agora.meeting.context.Releasable
import io.agora.meeting.context.bean.ConnectState
import io.agora.meeting.context.bean.RenderInfo
import io.agora.meeting.context.bean.UserOperation
import io.agora.meeting.core.provider.RteProvider
import io.agora.meeting.core.provider.ThreadProvider
import io.agora.meeting.core.viewmodel.RenderViewModel
import io.agora.rte.AgoraRteLocalAudioStats
import io.agora.rte.AgoraRteLocalVideoStats
import io.agora.rte.AgoraRteRemoteAudioStats
import io.agora.rte.AgoraRteRemoteVideoReason
import io.agora.rte.AgoraRteRemoteVideoState
import io.agora.rte.AgoraRteRemoteVideoStats
import io.agora.rte.AgoraRteStreamInfo
import io.agora.rte.AgoraRteUserInfo

/**
 * The callback answers two kinds of call: it supplies per-user operations when the view model
 * asks, and it receives the batched render-list changes.
 */
class RenderController(
    private val threadProvider: ThreadProvider,
    private val rteProvider: RteProvider,
    private val callback: RenderCallback
) : Releasable {

    /**
     * Only add, update, remove and initialize reach the view model; volume and remote video state
     * events are ignored here.
     */
    private val streamChangeObserver = object : RteProvider.StreamChangeObserver {
        override fun onStreamAdd(stream: AgoraRteStreamInfo?, streamType: Int) {
            stream?.let {
                // Locality is worked out on the thread that delivered the event, by comparing the
                // stream owner's id with the provider's local user id, before the work is handed
                // off.
                val isLocal = it.owner.userId == rteProvider.localUserId
                threadProvider.runInBackground {
                    // The lambda passes the view model's request for user operations to the
                    // callback and returns the callback's list as its result.
                    renderViewModel.handleStreamAdd(it, streamType, isLocal) { renderInfo ->
                        callback.onCreateUserOptions(renderInfo)
                    }
                }
            }
        }

        override fun onStreamUpdate(stream: AgoraRteStreamInfo?, sourceUser: AgoraRteUserInfo?) {
            stream?.let {
                threadProvider.runInBackground {
                    renderViewModel.handleStreamUpdate(it) { renderInfo ->
                        callback.onCreateUserOptions(renderInfo)
                    }
                }
            }
        }

        // The userId argument is not used; removal is keyed only by stream id and stream type, so
        // an event without a stream id changes nothing.
        override fun onStreamRemove(
            userId: String,
            streamId: String?,
            streamType: Int
        ) {
            streamId?.let {
                threadProvider.runInBackground {
                    renderViewModel.handleStreamRemove(it, streamType)
                }
            }
        }

        override fun onStreamInitialized(streams: List<AgoraRteStreamInfo>) {
            threadProvider.runInBackground {
                renderViewModel.handleStreamListInitialize(rteProvider, streams) { renderInfo ->
                    callback.onCreateUserOptions(renderInfo)
                }
            }
        }

        override fun onAudioVolumeIndication(
            volume: Int,
            isLocal: Boolean
        ) {
        }

        override fun onRemoteVideoStateChanged(
            streamInfo: AgoraRteStreamInfo,
            state: AgoraRteRemoteVideoState,
            reason: AgoraRteRemoteVideoReason,
            elapsed: Int
        ) {
            // do nothing
        }
    }

    /**
     * Of the user events, only leaving and info updates affect render state; joins, property
     * changes, initial user lists and connection state are ignored.
     */
    private val userChangeObserver = object : RteProvider.UserChangeObserver {
        override fun onUserJoined(userInfo: AgoraRteUserInfo?) {
        }

        override fun onUserLeft(userInfo: AgoraRteUserInfo?) {
            userInfo?.let {
                threadProvider.runInBackground {
                    // A departing user is handled by user id alone, with no stream id.
                    renderViewModel.handleUserLeft(it.userId)
                }
            }
        }

        override fun onUserInfoUpdated(userInfo: AgoraRteUserInfo?) {
            userInfo?.let {
                threadProvider.runInBackground {
                    renderViewModel.handleUserInfoUpdate(it) { renderInfo ->
                        callback.onCreateUserOptions(renderInfo)
                    }
                }
            }
        }

        override fun onUserPropertiesUpdated(
            userInfo: AgoraRteUserInfo?,
            newUserProperties: Map<String, Any>,
            update: Map<String, Any>,
            delete: Map<String, Any>
        ) {
        }

        override fun onUsersInitialized(users: List<AgoraRteUserInfo>) {
        }

        override fun onLocalConnectStateChanged(state: ConnectState) {
        }
    }

    /**
     * Local stats handlers also receive rteProvider, while remote stats handlers get only the
     * stats object.
     */
    private val statsChangeObserver = object : RteProvider.StatsChangeObserver {
        override fun onLocalVideoStatsUpdate(stats: AgoraRteLocalVideoStats) {
            threadProvider.runInBackground {
                renderViewModel.handlerLocalVideoStatsUpdate(rteProvider, stats)
            }
        }

        override fun onRemoteVideoStatsUpdate(stats: AgoraRteRemoteVideoStats) {
            threadProvider.runInBackground {
                renderViewModel.handlerRemoteVideoStatsUpdate(stats)
            }
        }

        override fun onLocalAudioStatsUpdate(stats: AgoraRteLocalAudioStats) {
            threadProvider.runInBackground {
                renderViewModel.handlerLocalAudioStatsUpdate(rteProvider, stats)
            }
        }

        override fun onRemoteAudioStatsUpdate(stats: AgoraRteRemoteAudioStats) {
            threadProvider.runInBackground {
                renderViewModel.handlerRemoteAudioStatsUpdate(stats)
            }
        }
    }

    /**
     * Assigned in init before the observers are registered; the observers only read it inside
     * background tasks.
     */
    private lateinit var renderViewModel: RenderViewModel

    init {
        // The listener is created before any observer is registered, so every path that changes
        // render state reports through it.
        renderViewModel = RenderViewModel(object : RenderViewModel.RenderChangeListener {
            override fun onRenderInfoAdd(list: List<RenderInfo>) {
                // Each change list is passed to the callback unchanged, inside a runInUiThread
                // call.
                threadProvider.runInUiThread({
                    callback.onRenderInfoAdd(list)
                })
            }

            override fun onRenderInfoUpdate(list: List<RenderInfo>) {
                threadProvider.runInUiThread({
                    callback.onRenderInfoUpdate(list)
                })
            }

            override fun onRenderInfoRemoved(list: List<RenderInfo>) {
                threadProvider.runInUiThread({
                    callback.onRenderInfoRemoved(list)
                })
            }
        })
        // Registration happens after the view model is assigned, so an event delivered right away
        // still finds renderViewModel initialized.
        rteProvider.streamChangeObservable.registerObserver(streamChangeObserver)
        rteProvider.userChangeObservable.registerObserver(userChangeObserver)
        rteProvider.statsChangeObservable.registerObserver(statsChangeObserver)

        // Streams that existed before registration would otherwise never reach the view model. An
        // empty list is skipped, so for example a room with no streams sends no initialize call
        // here.
        rteProvider.allStreams.let {
            if (it.isNotEmpty()) {
                threadProvider.runInBackground {
                    renderViewModel.handleStreamListInitialize(rteProvider, it) { renderInfo ->
                        callback.onCreateUserOptions(renderInfo)
                    }
                }
            }
        }

    }

    /**
     * Stats toggles are queued through runInBackground like the event handlers, so they follow any
     * stream changes already queued there.
     */
    fun disableAllRenderStats() {
        threadProvider.runInBackground {
            renderViewModel.disableAllStats()
        }
    }

    /**
     * renderId is the integer id the view model uses to pick one render entry's stats.
     */
    fun enableRenderStats(renderId: Int, enable: Boolean) {
        threadProvider.runInBackground {
            renderViewModel.enableStats(renderId, enable)
        }
    }

    /**
     * Unlike the mutating calls, this read goes to the view model directly on the caller's thread,
     * without runInBackground.
     */
    fun getRenderInfoList(): List<RenderInfo> {
        return renderViewModel.getRenderInfoList()
    }

    /**
     * Like getRenderInfoList, this is read synchronously on the caller's thread.
     */
    fun isRenderStatsEnable(renderId: Int): Boolean {
        return renderViewModel.isStatsEnable(renderId)
    }

    /**
     * Only the observers are removed; the view model and the callback are left as they are.
     */
    override fun release() {
        rteProvider.streamChangeObservable.unRegisterObserver(streamChangeObserver)
        rteProvider.userChangeObservable.unRegisterObserver(userChangeObserver)
        rteProvider.statsChangeObservable.unRegisterObserver(statsChangeObserver)
    }

    interface RenderCallback {
        /**
         * This is the only callback method with a return value; its list goes back into the view
         * model through the lambdas passed to handleStreamAdd, handleStreamUpdate,
         * handleStreamListInitialize and handleUserInfoUpdate.
         */
        fun onCreateUserOptions(renderInfo: RenderInfo): List<UserOperation>
        fun onRenderInfoAdd(renderInfos: List<RenderInfo>)
        fun onRenderInfoRemoved(renderInfos: List<RenderInfo>)
        fun onRenderInfoUpdate(renderInfos: List<RenderInfo>)
    }
}
