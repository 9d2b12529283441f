/*
 * Keeps the meeting's user list in step with the real-time engine and exposes user actions backed
 * by HTTP requests. At construction it builds a view model, registers stream and user observers on
 * the RTE provider, and seeds the view model with users already in the room. Most observer events
 * are handed to the view model on a background thread, and the view model's list changes reach the
 * callback on the UI thread. Host actions check the join state and the local role first and fail
 * at once with a PreCheckException before any request is sent. release() unregisters both
 * observers.
 */
package io.agora.meeting.core.controller

import io.agora.meeting.context.Releasable
import io.agora.meeting.context.bean.ConnectState
import io.agora.meeting.context.bean.LaunchConfig
import io.agora.meeting.context.bean.MeetingConfig
import io.agora.meeting.context.bean.RenderInfo
import io.agora.meeting.context.bean.RoomJoinState
import io.agora.meeting.context.bean.UserDetailInfo
import io.agora.meeting.context.bean.UserOperation
import io.agora.meeting.context.bean.UserRole
import io.agora.meeting.core.exception.PreCheckException
import io.agora.meeting.core.exception.RteException
import io.agora.meeting.core.http.BaseCallback
import io.agora.meeting.core.http.body.req.KickOutReq
import io.agora.meeting.core.http.body.req.PropertiesPutReq
import io.agora.meeting.core.http.body.req.TargetUserIdReq
import io.agora.meeting.core.http.body.resp.JoinResp
import io.agora.meeting.core.http.body.resp.NullResp
import io.agora.meeting.core.provider.HttpProvider
import io.agora.meeting.core.provider.RteProvider
import io.agora.meeting.core.provider.ThreadProvider
import io.agora.meeting.core.viewmodel.UsersViewModel
import io.agora.rte.AgoraRteCallback
import io.agora.rte.AgoraRteError
import io.agora.rte.AgoraRteRemoteVideoReason
import io.agora.rte.AgoraRteRemoteVideoState
import io.agora.rte.AgoraRteStreamInfo
import io.agora.rte.AgoraRteUserInfo

internal class UsersController(
    private val config: MeetingConfig,
    private val launchConfig: LaunchConfig,
    private val joinResp: JoinResp,
    private val threadProvider: ThreadProvider,
    private val httpProvider: HttpProvider,
    private val rteProvider: RteProvider,
    private val callback: UsersCallback,
) : Releasable {

    /**
     * Assigned in init rather than here. The observers below only read it inside lambdas, and they
     * are registered after the assignment, so they never see it unset.
     */
    private val usersViewModel: UsersViewModel

    /**
     * Stream add and remove events act only on types 2 and 3, and any other type is ignored.
     * Updates of every type go to handleMediaChanged.
     */
    private val streamChangeObserver = object : RteProvider.StreamChangeObserver {
        override fun onStreamInitialized(streams: List<AgoraRteStreamInfo>) {}

        override fun onStreamAdd(info: AgoraRteStreamInfo?, streamType: Int) {
            // A null stream is dropped, because the owner's userId is needed below.
            if (info == null) return
            when (streamType) {
                // screen share stream
                2 -> {
                    // View model work is posted to the background thread instead of running on the
                    // thread that delivers the engine event.
                    threadProvider.runInBackground {
                        usersViewModel.handleScreenChanged(info.owner.userId, true)
                    }
                }
                // board stream
                3 -> {
                    threadProvider.runInBackground {
                        usersViewModel.handleBoardChanged(info.owner.userId, true)
                    }
                }
            }
        }

        override fun onStreamUpdate(info: AgoraRteStreamInfo?, userInfo: AgoraRteUserInfo?) {
            if (info == null) return
            // The whole provider is passed so the view model can read current state beyond this
            // one stream.
            threadProvider.runInBackground {
                usersViewModel.handleMediaChanged(rteProvider, info)
            }
        }

        // Removal carries only the owner's userId, not a stream info, so that id is passed
        // straight through.
        override fun onStreamRemove(userId: String, streamId: String?, streamType: Int) {
            when (streamType) {
                // screen share stream
                2 -> {
                    threadProvider.runInBackground {
                        usersViewModel.handleScreenChanged(userId, false)
                    }
                }
                // board stream
                3 -> {
                    threadProvider.runInBackground {
                        usersViewModel.handleBoardChanged(userId, false)
                    }
                }
            }
        }

        // Volume indications are not used for the user list.
        override fun onAudioVolumeIndication(volume: Int, isLocal: Boolean) {
        }

        // Remote video state changes are not used for the user list.
        override fun onRemoteVideoStateChanged(
            streamInfo: AgoraRteStreamInfo,
            state: AgoraRteRemoteVideoState,
            reason: AgoraRteRemoteVideoReason,
            elapsed: Int
        ) {
        }
    }

    private val userChangeObserver = object : RteProvider.UserChangeObserver {

        override fun onUsersInitialized(users: List<AgoraRteUserInfo>) {
            // The list is handed over in full; the same handler is used for the initial snapshot
            // in init.
            threadProvider.runInBackground {
                usersViewModel.handleUserListChanged(rteProvider, users)
            }
        }

        override fun onLocalConnectStateChanged(state: ConnectState) {
            // Forwarded directly on the calling thread, without the background hop used for list
            // changes.
            callback.onLocalConnectStateChanged(state)
        }

        override fun onUserJoined(info: AgoraRteUserInfo?) {
            if (info == null) return
            threadProvider.runInBackground {
                usersViewModel.handleUserJoined(rteProvider, info)
            }
        }

        override fun onUserInfoUpdated(info: AgoraRteUserInfo?) {
            if (info == null) return
            threadProvider.runInBackground {
                usersViewModel.handleUserUpdate(rteProvider, info)
            }
        }

        override fun onUserLeft(info: AgoraRteUserInfo?) {
            if (info == null) return
            val myId = rteProvider.localUserId
            // When the local user is the one who left, the event is reported as a kick-out and the
            // view model is not told. Only other users are removed from the list.
            if (info.userId == myId) {
                // If our user, tell its a kick out
                callback.onKickOut()
            } else {
                // If another user, handle user left
                threadProvider.runInBackground {
                    usersViewModel.handleUserLeft(info)
                }
            }
        }

        override fun onUserPropertiesUpdated(
            info: AgoraRteUserInfo?,
            newUserProperties: Map<String, Any>,
            update: Map<String, Any>,
            delete: Map<String, Any>
        ) {
            if (info == null) return
            // Only the "flexProps" entry is forwarded, which is the same key written by
            // updateLocalUserProperties. If that entry is missing or is not a Map, the safe cast
            // yields null.
            callback.onUserPropertiesUpdate(info.userId, newUserProperties["flexProps"] as? Map<String, Any>)
        }
    }

    init {
        usersViewModel = UsersViewModel(object : UsersViewModel.UsersListener {
            override fun onJudgeIsScreenSharing(): Boolean {
                // Falls back to false when the room properties are not yet available.
                return rteProvider.roomProperties?.isScreenSharing ?: false
            }

            override fun onUserListChanged(users: List<UserDetailInfo>) {
                // The list is built on the background thread but delivered on the UI thread.
                threadProvider.runInUiThread({
                    callback.onUserInfoListChanged(users)
                })
            }
        })
        // The observers are registered before the snapshot is read, so a user joining after this
        // point is reported as an event and is not missed.
        rteProvider.streamChangeObservable.registerObserver(streamChangeObserver)
        rteProvider.userChangeObservable.registerObserver(userChangeObserver)
        val existedUsers = rteProvider.getAllUsers()
        // An empty snapshot is skipped. The list is then filled only by onUsersInitialized or
        // later joins.
        if (existedUsers.isNotEmpty()) {
            threadProvider.runInBackground {
                usersViewModel.handleUserListChanged(rteProvider, existedUsers)
            }
        }
    }

    fun getUserInfoList(): List<UserDetailInfo>? {
        // May be null until the view model has received a list.
        return usersViewModel.userDetailInfoList
    }

    fun getLocalUserInfo(): UserDetailInfo {
        val local = usersViewModel.localUserInfo
        return if (local != null) { // Local user joined
            local
        } else { // construct local from launch config
            val localInfo = UserDetailInfo(
                launchConfig.userId, launchConfig.userName,
                UserRole.valueOf(joinResp.userRole),
                launchConfig.openCamera,
                launchConfig.openMic, false, false,
                true,
                mutableListOf()
            )
            // Options are added after construction because genLocalUserOptions needs the finished
            // info object.
            localInfo.options.addAll(usersViewModel.genLocalUserOptions(localInfo))
            localInfo
        }
    }

    fun updateLocalUserProperties(
        properties: MutableMap<String, String>,
        succ: (() -> Unit)?, fail: ((Throwable) -> Unit)?
    ) {
        // The room and user ids come from launchConfig, whereas the host actions below use
        // rteProvider's ids. The map is nested under "flexProps", replacing nothing else at the
        // top level of the request.
        httpProvider.userService.putProperties(
            config.appId,
            launchConfig.roomId,
            launchConfig.userId,
            PropertiesPutReq(mapOf(Pair("flexProps", properties)))
        ).enqueue(BaseCallback(object : BaseCallback.SuccessCallback<NullResp> {
            override fun onSuccess(data: NullResp?) {
                succ?.invoke()
            }
        }, object : BaseCallback.FailureCallback {
            override fun onFailure(t: Throwable) {
                fail?.invoke(t)
            }
        }))
    }

    /** The new name comes back through onUserInfoUpdated. */
    fun updateLocalUserName(userName: String, succ: (() -> Unit)?, fail: ((Throwable) -> Unit)?) {
        // The success callback only confirms the request. The model is updated when the engine
        // reports the change.
        rteProvider.updateLocalUserName(userName, object : AgoraRteCallback<Void> {
            override fun success(param: Void?) {
                succ?.invoke()
            }

            override fun fail(error: AgoraRteError) {
                // The engine's error code is kept, with a fixed message used when the error has
                // none.
                fail?.invoke(RteException(error.code, error.message ?: "fail to change the user name"))
            }
        })
    }

    fun getUserProperties(userId: String): Any? {
        val userProperties = rteProvider.getUserProperties(userId)
        // Returns null when the user has no "flexProps" entry.
        return userProperties["flexProps"]
    }

    fun createUserOptions(renderInfo: RenderInfo): List<UserOperation> {
        return usersViewModel.createUserOptions(
            rteProvider, renderInfo
        )
    }

    /**
     * The checks run in a fixed order: join state (code 12), existing host (code 14), then local
     * role (code 13). For example, a joined local user who is already host fails with 14, not 13,
     * because roomHasHost is checked first.
     */
    fun applyToBeHost(succ: (() -> Unit)?, fail: ((Throwable) -> Unit)?) {
        if (rteProvider.roomJoinState != RoomJoinState.JOIN_SUCCESS) {
            fail?.invoke(
                PreCheckException(
                    12,
                    "current room join state is ${rteProvider.roomJoinState} but not JOIN_SUCCESS"
                )
            )
            return
        }
        if (rteProvider.roomHasHost()) {
            fail?.invoke(
                PreCheckException(
                    14,
                    "There is already a host in the room"
                )
            )
            return
        }
        // If the local user is not found, its role is null, this check passes, and the request is
        // sent.
        if (UserRole.host.name == rteProvider.getLocalUser()?.role) {
            fail?.invoke(
                PreCheckException(
                    13,
                    "local user role has been host"
                )
            )
            return
        }
        // Success and failure are delivered through BaseCallback on whatever thread it uses; no
        // UI-thread hop is made here.
        httpProvider.userService.hostsApply(
            config.appId,
            rteProvider.roomId,
            rteProvider.localUserId
        ).enqueue(BaseCallback(object : BaseCallback.SuccessCallback<NullResp> {
            override fun onSuccess(data: NullResp?) {
                succ?.invoke()
            }
        }, object: BaseCallback.FailureCallback{
            override fun onFailure(t: Throwable) {
                fail?.invoke(t)
            }

        }))
    }

    /**
     * Requires the local user to be host. A missing local user fails with code 13, and the message
     * shows its role as null.
     */
    fun giveUpHost(succ: (() -> Unit)?, fail: ((Throwable) -> Unit)?) {
        if (rteProvider.roomJoinState != RoomJoinState.JOIN_SUCCESS) {
            fail?.invoke(
                PreCheckException(
                    12,
                    "current room join state is ${rteProvider.roomJoinState} but not JOIN_SUCCESS"
                )
            )
            return
        }
        if (UserRole.host.name != rteProvider.getLocalUser()?.role) {
            fail?.invoke(
                PreCheckException(
                    13,
                    "local user role is ${rteProvider.getLocalUser()?.role} but not host"
                )
            )
            return
        }
        // The local user's id is sent as the one giving up the role.
        httpProvider.userService.hostsAbandon(
            config.appId,
            rteProvider.roomId,
            rteProvider.localUserId
        ).enqueue(BaseCallback(object : BaseCallback.SuccessCallback<NullResp> {
            override fun onSuccess(data: NullResp?) {
                succ?.invoke()
            }
        }, object: BaseCallback.FailureCallback{
            override fun onFailure(t: Throwable) {
                fail?.invoke(t)
            }

        }))
    }

    /**
     * Only the local role is checked. The target userId is not checked against the local user or
     * the user list before it is sent.
     */
    fun kickOut(userId: String, succ: (() -> Unit)?, fail: ((Throwable) -> Unit)?) {
        if (rteProvider.roomJoinState != RoomJoinState.JOIN_SUCCESS) {
            fail?.invoke(
                PreCheckException(
                    12,
                    "current room join state is ${rteProvider.roomJoinState} but not JOIN_SUCCESS"
                )
            )
            return
        }
        if (UserRole.host.name != rteProvider.getLocalUser()?.role) {
            fail?.invoke(
                PreCheckException(
                    13,
                    "local user role is ${rteProvider.getLocalUser()?.role} but not host"
                )
            )
            return
        }
        // The local user's id identifies the acting host, and the target goes in the request body.
        httpProvider.userService.kickOut(
            config.appId,
            rteProvider.roomId,
            rteProvider.localUserId,
            KickOutReq(userId)
        ).enqueue(BaseCallback(object : BaseCallback.SuccessCallback<NullResp> {
            override fun onSuccess(data: NullResp?) {
                succ?.invoke()
            }
        }, object: BaseCallback.FailureCallback{
            override fun onFailure(t: Throwable) {
                fail?.invoke(t)
            }

        }))
    }

    /**
     * Uses the same pre-checks as kickOut. Whether the target is already host is left to the
     * server.
     */
    fun setAsHost(userId: String, succ: (() -> Unit)?, fail: ((Throwable) -> Unit)?) {
        if (rteProvider.roomJoinState != RoomJoinState.JOIN_SUCCESS) {
            fail?.invoke(
                PreCheckException(
                    12,
                    "current room join state is ${rteProvider.roomJoinState} but not JOIN_SUCCESS"
                )
            )
            return
        }
        if (UserRole.host.name != rteProvider.getLocalUser()?.role) {
            fail?.invoke(
                PreCheckException(
                    13,
                    "local user role is ${rteProvider.getLocalUser()?.role} but not host"
                )
            )
            return
        }
        // The acting host's id is in the path and the appointed user in the body.
        httpProvider.userService.hostsAppoint(
            config.appId,
            rteProvider.roomId,
            rteProvider.localUserId,
            TargetUserIdReq(userId)
        ).enqueue(BaseCallback(object : BaseCallback.SuccessCallback<NullResp> {
            override fun onSuccess(data: NullResp?) {
                succ?.invoke()
            }
        }, object: BaseCallback.FailureCallback{
            override fun onFailure(t: Throwable) {
                fail?.invoke(t)
            }

        }))
    }

    /**
     * Only the two observers are unregistered. Background tasks or HTTP requests already in flight
     * are not cancelled here.
     */
    override fun release() {
        rteProvider.streamChangeObservable.unRegisterObserver(streamChangeObserver)
        rteProvider.userChangeObservable.unRegisterObserver(userChangeObserver)
    }

    /**
     * onUserInfoListChanged is called on the UI thread. The other three are called on the thread
     * that delivers the RTE observer event.
     */
    interface UsersCallback {

        fun onUserInfoListChanged(list: List<UserDetailInfo>)

        fun onLocalConnectStateChanged(state: ConnectState)

        fun onKickOut()

        fun onUserPropertiesUpdate(userId: String, properties: Map<String, Any>?)
    }
}
