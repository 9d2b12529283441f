/*
 * Tracks the local camera and microphone state and drives remote audio and video subscriptions and
 * rendering for a joined room. Open and close requests go to the user service over HTTP, and the
 * device sits in Pending until the reply arrives. A failed request restores the earlier state; a
 * success leaves the state to later stream updates or to a per-second approval countdown. Room,
 * stream and system-permission observers are registered at construction, and setup waits until the
 * room reports JOIN_SUCCESS. State changes reach MediaCallback on the UI thread, and release()
 * unregisters the observers.
 */
package io.agora.meeting.core.controller

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import io.agora.meeting.context.Releasable
import io.agora.meeting.context.VideoTarget
import io.agora.meeting.context.bean.AudioRoute
import io.agora.meeting.context.bean.CameraDirection
import io.agora.meeting.context.bean.DevicePermission
import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.context.bean.LaunchConfig
import io.agora.meeting.context.bean.LocalDeviceState
import io.agora.meeting.context.bean.MeetingConfig
import io.agora.meeting.context.bean.RenderMode
import io.agora.meeting.context.bean.RoomJoinState
import io.agora.meeting.context.bean.UserRole
import io.agora.meeting.core.bean.RoomProperties
import io.agora.meeting.core.exception.PreCheckException
import io.agora.meeting.core.exception.RteException
import io.agora.meeting.core.http.BaseCallback
import io.agora.meeting.core.http.body.req.MuteAllReq
import io.agora.meeting.core.http.body.req.TargetUserIdReq
import io.agora.meeting.core.http.body.req.UserPermCloseReq
import io.agora.meeting.core.http.body.req.UserPermOpenReq
import io.agora.meeting.core.http.body.resp.NullResp
import io.agora.meeting.core.http.body.resp.UserPermOpenResp
import io.agora.meeting.core.provider.HttpProvider
import io.agora.meeting.core.provider.RteProvider
import io.agora.meeting.core.provider.SysPermProvider
import io.agora.meeting.core.provider.ThreadProvider
import io.agora.rte.AgoraRteAudioEncoderConfig
import io.agora.rte.AgoraRteAudioProfile
import io.agora.rte.AgoraRteAudioScenario
import io.agora.rte.AgoraRteCameraSource
import io.agora.rte.AgoraRteCameraVideoTrack
import io.agora.rte.AgoraRteDegradationPreference
import io.agora.rte.AgoraRteMediaStreamType
import io.agora.rte.AgoraRteMicAudioTrack
import io.agora.rte.AgoraRteRemoteVideoReason
import io.agora.rte.AgoraRteRemoteVideoState
import io.agora.rte.AgoraRteRenderConfig
import io.agora.rte.AgoraRteRenderMode
import io.agora.rte.AgoraRteStreamInfo
import io.agora.rte.AgoraRteUserInfo
import io.agora.rte.AgoraRteVideoEncoderConfig
import io.agora.rte.AgoraRteVideoOutputOrientationMode
import io.agora.rte.internal.impl.RtcManager

internal class MediaController(
    private val config: MeetingConfig,
    private val launchConfig: LaunchConfig,
    private val threadProvider: ThreadProvider,
    private val httpProvider: HttpProvider,
    private val rteProvider: RteProvider,
    private val sysPermProvider: SysPermProvider,
    private val callback: MediaCallback) : Releasable {

    /**
     * Shared encoder settings. initWhenJoined applies them to the local tracks, so every instance
     * uses the same values.
     */
    companion object {

        /**
         * 摄像头参数
         */
        val CamEncodeConfig = AgoraRteVideoEncoderConfig(
            640, 480, 15, 0,
            AgoraRteVideoOutputOrientationMode.Adaptive,
            AgoraRteDegradationPreference.Quality
        )

        /**
         * 音频编码配置
         */
        val MicEncodeConfig = AgoraRteAudioEncoderConfig(AgoraRteAudioProfile.defaultt, AgoraRteAudioScenario.meeting)
    }

    /**
     * Receives the local device state and audio route changes worked out by this controller.
     */
    interface MediaCallback {
        /**
         * Delivered through notifyLocalDeviceStateChanged, which posts it to the UI thread.
         * leftSecond is nonzero only for Approving countdown ticks and is 0 for plain state
         * changes.
         */
        fun onLocalDeviceStateChanged(deviceType: DeviceType, state: LocalDeviceState, leftSecond: Int)

        /**
         * Called from the local audio track's route listener with the raw route already mapped by
         * transformAudioRoute.
         */
        fun onAudioRouteChange(route: AudioRoute)
    }

    /**
     * Null until initWhenJoined runs after a successful join. Methods that use it go through ?.
     * and do nothing while it is null.
     */
    private var mLocalVideoTrack: AgoraRteCameraVideoTrack? = null
    /**
     * Set at the same time as mLocalVideoTrack. While it is null, speakerphone queries return
     * false and the audio route reads as SPEAKER.
     */
    private var mLocalAudioTrack: AgoraRteMicAudioTrack? = null

    /**
     * Each device has its own counter. scheduleApproveExpired sets the scheduled device's one, and
     * getApproveLeftSecond reads it back.
     */
    private var micApproveLeftSecond = 0

    /**
     * Camera counterpart of micApproveLeftSecond, counted down by cameraApproveExpiredRun.
     */
    private var cameraApproveLeftSecond = 0

    /**
     * Ticks once a second while the mic waits for approval. For example, a timeout of 3 reports
     * Approving with 2, then 1, and then Close one second after that.
     */
    private val micApproveExpiredRun: Runnable = object : Runnable {
        override fun run() {
            // The decrement comes first, so a counter that starts at 0 drops to -1 on the first
            // tick and goes straight to Close.
            micApproveLeftSecond--
            if (micApproveLeftSecond > 0) {
                notifyLocalDeviceStateChanged(DeviceType.Mic, LocalDeviceState.Approving, micApproveLeftSecond)
                // Reposts itself, so the countdown keeps running until the counter reaches 0 or
                // stopApproveSchedule cancels it.
                threadProvider.runInUiThread(this, 1000)
            } else {
                notifyLocalDeviceStateChanged(DeviceType.Mic, LocalDeviceState.Close, 0)
            }
        }
    }

    /**
     * Same countdown as micApproveExpiredRun, but for the camera counter and state.
     */
    private val cameraApproveExpiredRun: Runnable = object : Runnable {
        override fun run() {
            cameraApproveLeftSecond--
            if (cameraApproveLeftSecond > 0) {
                notifyLocalDeviceStateChanged(DeviceType.Camera, LocalDeviceState.Approving, cameraApproveLeftSecond)
                threadProvider.runInUiThread(this, 1000)
            } else {
                notifyLocalDeviceStateChanged(DeviceType.Camera, LocalDeviceState.Close, 0)
            }
        }
    }


    /**
     * Moves Close → Pending (request sent) → Approving or Open (from the reply or a stream update)
     * → Close. Only notifyLocalDeviceStateChanged and the pending trigger write it.
     */
    private var micDeviceState = LocalDeviceState.Close

    /**
     * Camera state, with the same transitions as micDeviceState.
     */
    private var cameraDeviceState = LocalDeviceState.Close

    /**
     * Holds the views handed to subscriptVideo and reports remote video state changes to them. It
     * is released in release().
     */
    private val videoTargetManager = VideoTargetManager(rteProvider)

    /**
     * Can be reached from init and from onJoinComplete. The join-state check makes the call from
     * init a no-op when the room is not joined yet.
     */
    private fun initWhenJoined() {
        if (rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            return
        }
        // Enables dual-stream publishing, which lets remote viewers pick the high or low stream,
        // as subscriptVideo does with enableRemoteVideoHighStream.
        rteProvider.enableDualStreamMode(true)

        // The tracks come from the provider and may be null, so each call below is made through ?.
        val localAudioTrack = rteProvider.getLocalAudioMediaTrack()
        localAudioTrack?.enableAudioVolumeIndication()
        // Route changes from the track are mapped to AudioRoute and passed straight on to the
        // callback.
        localAudioTrack?.setAudioRouteChangeListener(object : RtcManager.AudioRouteChangeListener {
            override fun onAudioRouteChange(route: Int) {
                callback.onAudioRouteChange(transformAudioRoute(route))
            }
        })

        val localVideoTrack = rteProvider.getLocalVideoMediaTrack()
        // The starting camera comes from the launch settings. Any direction other than Front picks
        // the back camera.
        localVideoTrack?.setCameraSource(if (launchConfig.cameraDirection == CameraDirection.Front) AgoraRteCameraSource.Front else AgoraRteCameraSource.Back)
        localVideoTrack?.setVideoEncoderConfig(CamEncodeConfig)

        // Stored only after source and encoder are set, so the public getters see a track that is
        // already configured.
        mLocalVideoTrack = localVideoTrack
        mLocalAudioTrack = localAudioTrack

        localAudioTrack?.setAudioEncoderConfig(MicEncodeConfig)

        // Syncs the local device states with the streams that already exist before the launch-time
        // opens below run. openLocalDevice refuses any device that is not Close.
        initStreams(rteProvider.getAllStreams())
        // The devices that the join screen switched on open once the room is joined.
        if (launchConfig.openCamera) openLocalDevice(DeviceType.Camera, null, null)
        if (launchConfig.openMic) openLocalDevice(DeviceType.Mic, null, null)
    }

    /**
     * 系统权限变化监听
     */
    private val sysPermChangeObserver: SysPermProvider.SysPermChangeObserver = object : SysPermProvider.SysPermChangeObserver {
        // Once system permission tracking is ready, it asks for both mic and camera permission in
        // one request.
        override fun onSysDevicePermInitialized() {
            // 请求麦克风和摄像头权限
            sysPermProvider.requestMicAndCameraPerm()
        }

        // Left empty: permission changes are re-checked on demand by checkDevicePermission when a
        // device is opened.
        override fun onSysDevicePermChanged(device: DeviceType, granted: Boolean) {
        }
    }

    /**
     * Of the room events, only onJoinComplete does any work here.
     */
    private val roomChangeObserver: RteProvider.RoomChangeObserver = object : RteProvider.RoomChangeObserver {
        override fun onRoomClosed() {
        }

        override fun onRoomPropertiesChanged(props: RoomProperties?, newProps: RoomProperties?) {
        }

        override fun onReJoinSuccess() {
        }

        override fun onReJoinFailure() {
        }

        // Joins that fail are ignored. Setup runs only on JOIN_SUCCESS.
        override fun onJoinComplete(state: RoomJoinState) {
            if (state == RoomJoinState.JOIN_SUCCESS) {
                initWhenJoined()
            }
        }
    }

    /**
     * Only a stream of type 0 owned by the local user changes state. Its hasVideo and hasAudio
     * flags set the camera and mic to Open or Close, and notifyLocalDeviceStateChanged drops
     * repeats.
     */
    private fun initStreams(streams: List<AgoraRteStreamInfo>) {
        streams.forEach { streamInfo ->
            val type = rteProvider.getStreamType(streamInfo)
            // Type 3 streams are skipped outright.
            if (type == 3) {
                return@forEach
            }
            // A type 2 stream is skipped when the room's screenOwnerId matches the local user.
            if (type == 2) {
                val props = rteProvider.getRoomProperties()
                if (props?.screenOwnerId == rteProvider.getLocalUserId()) {
                    return@forEach
                }
            }
            if (type == 0 && streamInfo.owner.userId == rteProvider.getLocalUserId()) {
                val hasPublishVideo = streamInfo.hasVideo
                notifyLocalDeviceStateChanged(DeviceType.Camera, if (hasPublishVideo) LocalDeviceState.Open else LocalDeviceState.Close)
                val hasPublishAudio = streamInfo.hasAudio
                notifyLocalDeviceStateChanged(DeviceType.Mic, if (hasPublishAudio) LocalDeviceState.Open else LocalDeviceState.Close)
            }
        }
    }

    /**
     * Only updates, remote video state changes and the initial stream list are handled. Add,
     * remove and volume events are ignored.
     */
    private val streamChangeObserver: RteProvider.StreamChangeObserver = object : RteProvider.StreamChangeObserver {
        override fun onStreamAdd(streamInfo: AgoraRteStreamInfo?, streamType: Int) {
        }

        // The local type 0 stream updates device states. Any other stream that is not type 3 only
        // has its remote subscriptions trimmed.
        override fun onStreamUpdate(streamInfo: AgoraRteStreamInfo?, operator: AgoraRteUserInfo?) {
            if (streamInfo == null) {
                return
            }
            val streamType = rteProvider.getStreamType(streamInfo)
            if (streamInfo.owner.userId == rteProvider.getLocalUserId() && streamType == 0) {
                // An Approving device opens only once the stream actually carries the media. Until
                // then the countdown keeps running and the state is left as it is.
                if (cameraDeviceState == LocalDeviceState.Approving && streamInfo.hasVideo) {
                    stopApproveSchedule(DeviceType.Camera)
                    notifyLocalDeviceStateChanged(DeviceType.Camera, LocalDeviceState.Open)
                } else if (cameraDeviceState != LocalDeviceState.Approving) {
                    notifyLocalDeviceStateChanged(DeviceType.Camera, if (!streamInfo.hasVideo) LocalDeviceState.Close else LocalDeviceState.Open)
                }
                if (micDeviceState == LocalDeviceState.Approving && streamInfo.hasAudio) {
                    stopApproveSchedule(DeviceType.Mic)
                    notifyLocalDeviceStateChanged(DeviceType.Mic, LocalDeviceState.Open)
                } else if (micDeviceState != LocalDeviceState.Approving) {
                    notifyLocalDeviceStateChanged(DeviceType.Mic, if (streamInfo.hasAudio) LocalDeviceState.Open else LocalDeviceState.Close)
                }
            } else if (streamType != 3) {
                // Passing active = false means these calls only unsubscribe media the stream no
                // longer has. They never subscribe; that happens only in subscriptVideo and
                // subscriptAudio.
                updateRemoteStreamState(streamInfo, true, false)
                updateRemoteStreamState(streamInfo, false, false)
            }
        }

        // Handed straight to videoTargetManager.
        override fun onRemoteVideoStateChanged(streamInfo: AgoraRteStreamInfo, state: AgoraRteRemoteVideoState, reason: AgoraRteRemoteVideoReason, elapsed: Int) {
            videoTargetManager.handleRemoteVideoStateChanged(streamInfo, state, reason, elapsed)
        }

        // The initial stream list goes through the same path as initWhenJoined.
        override fun onStreamInitialized(streams: MutableList<AgoraRteStreamInfo>) {
            initStreams(streams)
        }

        override fun onStreamRemove(userId: String, streamId: String?, streamType: Int) {
        }

        override fun onAudioVolumeIndication(volume: Int, isLocal: Boolean) {
        }
    }

    /**
     * Observers are registered before initWhenJoined, so a join that completes after construction
     * still reaches onJoinComplete.
     */
    init {
        rteProvider.roomChangeObservable.registerObserver(roomChangeObserver)
        rteProvider.streamChangeObservable.registerObserver(streamChangeObserver)
        sysPermProvider.sysPermChangeObservable.registerObserver(sysPermChangeObserver)
        initWhenJoined()
    }

    /**
     * Puts the device in Pending right away and returns a closure that puts back the state seen
     * before. Only the HTTP failure callbacks call it; on success the state is changed later by
     * other code.
     */
    private fun localDeviceStatePendingTrigger(type: DeviceType): () -> Unit {
        val originState = when (type) {
            DeviceType.Camera -> {
                val origin = cameraDeviceState
                cameraDeviceState = LocalDeviceState.Pending
                origin
            }
            DeviceType.Mic -> {
                val origin = micDeviceState
                micDeviceState = LocalDeviceState.Pending
                origin
            }
        }

        // The restore writes the field directly and does not notify the callback, because Pending
        // was also set without a notification.
        return {
            when (type) {
                DeviceType.Camera -> {
                    cameraDeviceState = originState
                }
                DeviceType.Mic -> {
                    micDeviceState = originState
                }
            }
        }
    }

    /**
     * Writes the state field on the calling thread, then posts the callback to the UI thread.
     */
    private fun notifyLocalDeviceStateChanged(type: DeviceType, state: LocalDeviceState, leftSecond: Int = 0) {
        when (type) {
            DeviceType.Camera -> {
                // Repeated states are dropped only when leftSecond is 0. Countdown ticks carry a
                // nonzero count, so each one reaches the callback even though the state stays
                // Approving.
                if (cameraDeviceState == state && leftSecond == 0) {
                    return
                }
                cameraDeviceState = state
            }
            DeviceType.Mic -> {
                if (micDeviceState == state && leftSecond == 0) {
                    return
                }
                micDeviceState = state
            }
        }

        threadProvider.runInUiThread({ callback.onLocalDeviceStateChanged(type, state, leftSecond) })
    }

    /**
     * Reads the approval timeout for the device from the room properties. It is 0 when the
     * properties, the process entry or the timeout are missing.
     */
    fun getApproveEffectiveSecond(device: DeviceType): Int {
        return this.rteProvider.getRoomProperties()?.processes?.let { processes ->
            when (device) {
                DeviceType.Camera -> processes.cameraAccess
                DeviceType.Mic -> processes.micAccess
            }
        }?.timeout ?: 0
    }

    /**
     * Starts an approval countdown. The full timeout is reported at once, and the first decrement
     * comes one second later.
     */
    private fun scheduleApproveExpired(type: DeviceType) {
        val leftSecond = getApproveEffectiveSecond(type)
        if (type == DeviceType.Camera) cameraApproveLeftSecond = leftSecond else micApproveLeftSecond = leftSecond
        // This call moves the device from Pending to Approving, so stream updates stop mirroring
        // it until it opens.
        notifyLocalDeviceStateChanged(type, LocalDeviceState.Approving, leftSecond)
        when (type) {
            DeviceType.Camera -> {
                // Cancelling first means a second request restarts the countdown instead of
                // running two ticks at once.
                threadProvider.cancelRunnable(cameraApproveExpiredRun)
                threadProvider.runInUiThread(cameraApproveExpiredRun, 1000)
            }
            DeviceType.Mic -> {
                threadProvider.cancelRunnable(micApproveExpiredRun)
                threadProvider.runInUiThread(micApproveExpiredRun, 1000)
            }
        }
    }

    /**
     * Only cancels the tick. The counter and the state are left for the caller to set.
     */
    private fun stopApproveSchedule(type: DeviceType) {
        when (type) {
            DeviceType.Camera -> {
                threadProvider.cancelRunnable(cameraApproveExpiredRun)
            }
            DeviceType.Mic -> {
                threadProvider.cancelRunnable(micApproveExpiredRun)
            }
        }
    }

    /**
     * A device's counter counts only for a device that is currently Approving. Any other state
     * reads as 0.
     */
    fun getApproveLeftSecond(device: DeviceType): Int {
        // For example, if the camera is Open after an approval, the leftover camera counter is
        // hidden and 0 is returned.
        return when (device) {
            DeviceType.Camera -> {
                if (cameraDeviceState == LocalDeviceState.Approving) {
                    cameraApproveLeftSecond
                } else {
                    0
                }
            }
            DeviceType.Mic -> {
                if (micDeviceState == LocalDeviceState.Approving) {
                    micApproveLeftSecond
                } else {
                    0
                }
            }
        }
    }


    /**
     * 打开设备的时候应检查设备相关权限
     */
    fun checkDevicePermission(device: DeviceType): DevicePermission {
        // System permission is checked first, so a user without it gets SystemDenied even if the
        // room would allow the device.
        val sysPermGranted = when (device) {
            DeviceType.Camera -> this.sysPermProvider.hasCameraPermission()
            DeviceType.Mic -> this.sysPermProvider.hasMicPermission()
        }
        if (!sysPermGranted) {
            return DevicePermission.SystemDenied
        }

        // Access is granted to the host, in rooms without a host, or when the room's user
        // permission for the device is true. Missing properties or a null flag give ApproveNeed.
        val userAccess = this.rteProvider.localIsHost() || !this.rteProvider.roomHasHost() || when (device) {
            DeviceType.Camera -> this.rteProvider.getRoomProperties()?.userPermission?.cameraAccess
            DeviceType.Mic -> this.rteProvider.getRoomProperties()?.userPermission?.micAccess
        } == true

        return if (!userAccess) {
            DevicePermission.ApproveNeed
        } else {
            DevicePermission.Granted
        }
    }

    /**
     * 打开本地设备
     */
    fun openLocalDevice(device: DeviceType, success: ((DevicePermission) -> Unit)?, failure: ((Throwable) -> Unit)?) {
        // Every public action checks the join state first and fails with code 12 when the room is
        // not JOIN_SUCCESS.
        if (this.rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            failure?.invoke(PreCheckException(12, "current room join state is ${this.rteProvider.getRoomJoinState()} but not JOIN_SUCCESS"))
            return
        }

        // Granted and ApproveNeed both send the same open request. The result decides what happens
        // after a successful reply.
        val devicePerm = checkDevicePermission(device)
        // 系统权限检查不通过
        if (devicePerm == DevicePermission.SystemDenied) {
            // The permission request's callback calls openLocalDevice again with the same
            // callbacks, so the whole check runs again after the system prompt.
            when (device) {
                DeviceType.Camera -> {
                    this.sysPermProvider.requestCameraPerm {
                        openLocalDevice(device, success, failure)
                    }
                }
                DeviceType.Mic -> {
                    this.sysPermProvider.requestMicPerm {
                        openLocalDevice(device, success, failure)
                    }
                }
            }

            // Failure with code 17 is reported right away, without waiting for the permission
            // request.
            failure?.invoke(PreCheckException(17, "Lack of system permissions to open the device"))
            return
        }

        // 本地设备状态是否支持
        val localDeviceState = when (device) {
            DeviceType.Camera -> cameraDeviceState
            DeviceType.Mic -> micDeviceState
        }
        // Only a Close device can be opened. Pending, Approving and Open fail with code 18.
        if (localDeviceState != LocalDeviceState.Close) {
            failure?.invoke(PreCheckException(18, "current device state should be LocalDeviceState.Close but now is $localDeviceState"))
            return
        }

        // 设置设备状态中间状态
        val originDeviceStateTrigger = localDeviceStatePendingTrigger(device)

        // 打开本地设备
        this.httpProvider.userService.requestUserPermissions(this.config.appId,
            this.rteProvider.getRoomId(),
            this.rteProvider.getLocalUserId(),
            UserPermOpenReq().also {
                // Only the requested device is flagged in the request.
                it.micAccess = device == DeviceType.Mic
                it.cameraAccess = device == DeviceType.Camera
            }).enqueue(BaseCallback<UserPermOpenResp>(object : BaseCallback.SuccessCallback<UserPermOpenResp> {
            override fun onSuccess(resp: UserPermOpenResp) {
                // When approval is needed the countdown starts. When access is granted the state
                // stays Pending until onStreamUpdate sees the media.
                if (devicePerm == DevicePermission.ApproveNeed) {
                    scheduleApproveExpired(device)
                }
                success?.invoke(devicePerm)
            }
        }, object : BaseCallback.FailureCallback {
            override fun onFailure(e: Throwable) {
                // Puts back the state from before Pending, normally Close, so the device can be
                // requested again.
                originDeviceStateTrigger.invoke()
                failure?.invoke(e)
            }
        }))
    }

    /**
     * 关闭本地设备
     */
    fun closeLocalDevice(device: DeviceType, success: (() -> Unit)?, failure: ((Throwable) -> Unit)?) {
        // Unlike the open path, no permission check runs here. Closing needs only the join state
        // and an Open device.
        if (this.rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            failure?.invoke(PreCheckException(12, "current room join state is ${this.rteProvider.getRoomJoinState()} but not JOIN_SUCCESS"))
            return
        }

        // 本地设备状态是否支持
        val localDeviceState = when (device) {
            DeviceType.Camera -> cameraDeviceState
            DeviceType.Mic -> micDeviceState
        }
        // Only an Open device can be closed. Any other state fails with code 18.
        if (localDeviceState != LocalDeviceState.Open) {
            failure?.invoke(PreCheckException(18, "current device state should be LocalDeviceState.Open but now is $localDeviceState"))
            return
        }

        // The state stays Pending after success until a stream update shows the media gone and
        // mirrors it to Close.
        val originDeviceStateTrigger = localDeviceStatePendingTrigger(device)
        this.httpProvider.userService.closeUserPermissions(this.config.appId,
            this.rteProvider.getRoomId(),
            this.rteProvider.getLocalUserId(),
            UserPermCloseReq().also {
                it.micClose = device == DeviceType.Mic
                it.cameraClose = device == DeviceType.Camera
                // The target is the local user, so this request closes the caller's own device.
                it.targetUserId = this.rteProvider.getLocalUserId()
            }).enqueue(BaseCallback<NullResp>(object : BaseCallback.SuccessCallback<NullResp> {
            override fun onSuccess(resp: NullResp) {
                success?.invoke()
            }
        }, object : BaseCallback.FailureCallback {
            override fun onFailure(e: Throwable) {
                originDeviceStateTrigger.invoke()
                failure?.invoke(e)
            }
        }))
    }

    /**
     * 关闭远端设备
     */
    fun closeRemoteDevice(userId: String, device: DeviceType, success: (() -> Unit)?, failure: ((Throwable) -> Unit)?) {
        // Closing another user's device needs the host role and uses the same close request with
        // the remote user as target.
        if (this.rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            failure?.invoke(PreCheckException(12, "current room join state is ${this.rteProvider.getRoomJoinState()} but not JOIN_SUCCESS"))
            return
        }

        val role = this.rteProvider.getLocalUser()
        // The role check compares the user's role string with the name of UserRole.host. A missing
        // local user fails with code 13.
        if (UserRole.host.name != role?.role) {
            failure?.invoke(PreCheckException(13, "local user role is ${role?.role} but not host"))
            return
        }

        // No local state changes here. Any effect on the remote user shows up only through later
        // stream updates.
        this.httpProvider.userService.closeUserPermissions(this.config.appId,
            this.rteProvider.getRoomId(),
            this.rteProvider.getLocalUserId(),
            UserPermCloseReq().also {
                it.micClose = device == DeviceType.Mic
                it.cameraClose = device == DeviceType.Camera
                it.targetUserId = userId
            }).enqueue(BaseCallback<NullResp>(object : BaseCallback.SuccessCallback<NullResp> {
            override fun onSuccess(resp: NullResp) {
                success?.invoke()
            }
        }, object : BaseCallback.FailureCallback {
            override fun onFailure(e: Throwable) {
                failure?.invoke(e)
            }
        }))
    }

    /**
     * 同意开启设备上麦
     */
    fun acceptOpenDeviceApprove(device: DeviceType, targetUserId: String, success: (() -> Unit)?, failure: ((Throwable) -> Unit)?) {
        if (this.rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            failure?.invoke(PreCheckException(12, "current room join state is ${this.rteProvider.getRoomJoinState()} but not JOIN_SUCCESS"))
            return
        }

        val role = this.rteProvider.getLocalUser()
        if (UserRole.host.name != role?.role) {
            failure?.invoke(PreCheckException(13, "local user role is ${role?.role} but not host"))
            return
        }

        // The host approves a pending request by naming the access key for the device and the user
        // who asked.
        this.httpProvider.userService.acceptUserPermissionsReq(
            this.config.appId, this.rteProvider.getRoomId(), this.rteProvider.getLocalUserId(),
            when (device) {
                // The key strings match the cameraAccess and micAccess names on the permission and
                // process entries read above.
                DeviceType.Camera -> "cameraAccess"
                DeviceType.Mic -> "micAccess"
            },
            TargetUserIdReq(targetUserId)
        ).enqueue(BaseCallback<NullResp>(object : BaseCallback.SuccessCallback<NullResp> {
            override fun onSuccess(resp: NullResp) {
                success?.invoke()
            }
        }, object : BaseCallback.FailureCallback {
            override fun onFailure(e: Throwable) {
                failure?.invoke(e)
            }
        }))
    }

    /**
     * 关闭所有设备
     */
    fun closeAllDevice(device: DeviceType, success: (() -> Unit)?, failure: ((Throwable) -> Unit)?) {
        // The same host-only checks as closeRemoteDevice, followed by one room-wide request.
        if (this.rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            failure?.invoke(PreCheckException(12, "current room join state is ${this.rteProvider.getRoomJoinState()} but not JOIN_SUCCESS"))
            return
        }

        val role = this.rteProvider.getLocalUser()
        if (UserRole.host.name != role?.role) {
            failure?.invoke(PreCheckException(13, "local user role is ${role?.role} but not host"))
            return
        }

        // Only the flag for the given device is set, so each call affects one device type across
        // the room.
        this.httpProvider.userService.muteAll(this.config.appId,
            this.rteProvider.getRoomId(),
            this.rteProvider.getLocalUserId(),
            MuteAllReq().also {
                it.cameraClose = device == DeviceType.Camera
                it.micClose = device == DeviceType.Mic
            }).enqueue(BaseCallback<NullResp>(object : BaseCallback.SuccessCallback<NullResp> {
            override fun onSuccess(resp: NullResp) {
                success?.invoke()
            }
        }, object : BaseCallback.FailureCallback {
            override fun onFailure(e: Throwable) {
                failure?.invoke(e)
            }
        }))
    }

    /**
     * 获取本地Camera方向(对应前置或后置)
     */
    fun getLocalCameraDirection(): CameraDirection {
        // Returns Front when not joined or when the track or its camera source is missing.
        if (this.rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            return CameraDirection.Front
        }
        // The return inside let leaves the whole function, so the elvis default applies only when
        // the source is null.
        return this.mLocalVideoTrack?.getCameraSource()?.let {
            return if (it == AgoraRteCameraSource.Front) CameraDirection.Front else CameraDirection.Back
        } ?: CameraDirection.Front
    }

    /**
     * 获取本地设备状态
     */
    fun getLocalDeviceState(device: DeviceType): LocalDeviceState {
        // Returns the stored state as is, including Pending and Approving.
        return when (device) {
            DeviceType.Camera -> cameraDeviceState
            DeviceType.Mic -> micDeviceState
        }
    }

    /**
     * 切换本地相机（前后置）
     */
    fun switchLocalCamera(): Throwable? {
        // Acts on the stored local track. With no track the let block is skipped and null is
        // returned.
        if (this.rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            return PreCheckException(12, "current room join state is ${this.rteProvider.getRoomJoinState()} but not JOIN_SUCCESS")
        }
        return this.mLocalVideoTrack?.switchCamera()?.let {
            return RteException(2, "fail to switch camera")
        }
    }

    /**
     * 获取本地 Mic是否打开了扬声器
     */
    fun isSpeakerphoneEnabled(): Boolean {
        // With no local audio track this reports false.
        return this.mLocalAudioTrack?.isSpeakerphoneEnabled() ?: false
    }

    /**
     * 获取本地音频路由
     */
    fun getLocalAudioRoute(): AudioRoute {
        // A null route from a missing track falls into the SPEAKER branch of the mapping.
        return transformAudioRoute(this.mLocalAudioTrack?.getCurrentAudioRoute())
    }

    /**
     * Maps raw route numbers to AudioRoute as listed: 0, 2, 5 and 1 each have their own value.
     * Every other number, and null, becomes SPEAKER.
     */
    private fun transformAudioRoute(route: Int?): AudioRoute {
        return when (route) {
            0 -> AudioRoute.HEADSET
            2 -> AudioRoute.HEADSETNOMIC
            5 -> AudioRoute.HEADSETBLUETOOTH
            1 -> AudioRoute.EARPIECE
            else -> AudioRoute.SPEAKER
        }
    }

    /**
     * 切换本地Mic扬声器
     */
    fun switchLocalMic(): Throwable? {
        // Toggles the speakerphone against the current reading. For example, enabled true leads to
        // setEnableSpeakerphone(false).
        if (this.rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            return PreCheckException(12, "current room join state is ${this.rteProvider.getRoomJoinState()} but not JOIN_SUCCESS")
        }

        // Fails with code 3 when the track rejects the change or is missing. A missing track reads
        // as disabled, so the toggle tries true and gets false back.
        return if (!setEnableSpeakerphone(!this.isSpeakerphoneEnabled())) {
            RteException(3, "fail to switch mic")
        } else {
            null
        }
    }

    /**
     * 设置麦克风音频路由
     */
    private fun setEnableSpeakerphone(enable: Boolean): Boolean {
        // The field is copied to a local first, so the null check and the call use the same
        // reference.
        val localMicTrack = mLocalAudioTrack
        if (localMicTrack != null) {
            val error = localMicTrack.setEnableSpeakerphone(enable)
            // Only an error code of 0 counts as success.
            return error.code == 0
        }
        return false
    }

    /**
     * 创建渲染视图
     */
    fun createSurfaceView(context: Context): SurfaceView {
        // Views are made by the provider. Pass them to subscriptVideo through a VideoTarget to
        // render a stream.
        return this.rteProvider.createSurfaceView(context)
    }

    /**
     * 创建渲染视图
     */
    fun createTextureView(context: Context): TextureView {
        return this.rteProvider.createTextureView(context)
    }

    /**
     * 订阅视频流
     * @param target 订阅目标视图
     * @param isHighStream 是否高流
     */
    fun subscriptVideo(userId: String, streamId: String, target: VideoTarget, renderMode: RenderMode, isHighStream: Boolean): Throwable? {
        // Local video is rendered from the local track with no subscription. Remote video is
        // subscribed, given its stream level, and then rendered.
        if (this.rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            return PreCheckException(12, "current room join state is ${this.rteProvider.getRoomJoinState()} but not JOIN_SUCCESS")
        }

        val localUserId = rteProvider.getLocalUserId()
        // Any mode other than FIT renders as Hidden.
        val agoraRteRenderMode = if (renderMode == RenderMode.FIT) AgoraRteRenderMode.Fit else AgoraRteRenderMode.Hidden
        val agoraRteRenderConfig = AgoraRteRenderConfig(agoraRteRenderMode, true)
        // Compares the user id with the local id. The two lambdas bind a view and unbind it again,
        // and the last argument marks the local case.
        if (userId == localUserId) {
            videoTargetManager.handleVideoSubscript(streamId, target, {
                mLocalVideoTrack?.setRenderConfig(agoraRteRenderConfig)
                mLocalVideoTrack?.setView(it)
            }, {
                mLocalVideoTrack?.setView(null)
            }, true)
        } else {
            // The video is subscribed only if the provider knows the stream and it has video.
            // Otherwise nothing is subscribed, but the target is still registered below.
            setVideoSubscript(streamId, true)
            // Picks the high or low stream made possible by dual-stream mode.
            this.rteProvider.enableRemoteVideoHighStream(streamId, isHighStream)
            // Remote rendering and stopping go through the provider by stream id, not through a
            // track.
            videoTargetManager.handleVideoSubscript(streamId, target, {
                this.rteProvider.renderRemoteVideo(streamId, it, agoraRteRenderConfig)
            }, {
                this.rteProvider.stopRenderRemoteStream(streamId)
            }, false)
        }
        return null
    }

    /**
     * 取消订阅视频
     */
    fun unSubscriptVideo(streamId: String): Throwable? {
        // The view binding is released first, then the remote video subscription is dropped.
        // Dropping it for a local stream id just calls the provider's unsubscribe.
        if (this.rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            return PreCheckException(12, "current room join state is ${this.rteProvider.getRoomJoinState()} but not JOIN_SUCCESS")
        }
        videoTargetManager.handleVideoUnSubscript(streamId)
        setVideoSubscript(streamId, false)
        return null
    }

    /**
     * 订阅音频
     */
    fun subscriptAudio(streamId: String): Throwable? {
        // Subscribes audio only if the provider knows the stream and it has audio.
        if (this.rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            return PreCheckException(12, "current room join state is ${this.rteProvider.getRoomJoinState()} but not JOIN_SUCCESS")
        }
        setAudioSubscript(streamId, true)
        return null
    }

    /**
     * 取消订阅音频
     */
    fun unSubscriptAudio(streamId: String): Throwable? {
        // Unsubscribes audio by stream id without looking up the stream.
        if (this.rteProvider.getRoomJoinState() != RoomJoinState.JOIN_SUCCESS) {
            return PreCheckException(12, "current room join state is ${this.rteProvider.getRoomJoinState()} but not JOIN_SUCCESS")
        }
        setAudioSubscript(streamId, false)
        return null
    }

    /**
     * Subscribes or unsubscribes one media type to match what the stream carries. Missing media is
     * always unsubscribed, while present media is subscribed only when active is true. Stream
     * updates pass false so that they never create subscriptions.
     */
    private fun updateRemoteStreamState(streamInfo: AgoraRteStreamInfo, subscribeVideo: Boolean, active: Boolean = true) {
        if (subscribeVideo) {
            if (streamInfo.hasVideo) {
                if (active) {
                    this.rteProvider.subscribeRemoteStream(streamInfo.streamId, AgoraRteMediaStreamType.video)
                }
            } else {
                this.rteProvider.unsubscribeRemoteStream(streamInfo.streamId, AgoraRteMediaStreamType.video)
            }
        } else {
            if (streamInfo.hasAudio) {
                if (active) {
                    this.rteProvider.subscribeRemoteStream(streamInfo.streamId, AgoraRteMediaStreamType.audio)
                }
            } else {
                this.rteProvider.unsubscribeRemoteStream(streamInfo.streamId, AgoraRteMediaStreamType.audio)
            }
        }
    }

    /**
     * Subscribing goes through updateRemoteStreamState with active left true, so a stream without
     * video is unsubscribed instead. Unsubscribing skips the lookup.
     */
    private fun setVideoSubscript(streamId: String, subscribe: Boolean) {
        if (subscribe) {
            val streamInfo = this.rteProvider.getStreamInfoById(streamId)
            if (streamInfo != null) {
                updateRemoteStreamState(streamInfo, true)
            }
        } else {
            this.rteProvider.unsubscribeRemoteStream(streamId, AgoraRteMediaStreamType.video)
        }
    }

    /**
     * Audio version of setVideoSubscript, with the same lookup and the same branches.
     */
    private fun setAudioSubscript(streamId: String, subscribe: Boolean) {
        if (subscribe) {
            val streamInfo = this.rteProvider.getStreamInfoById(streamId)
            if (streamInfo != null) {
                updateRemoteStreamState(streamInfo, false)
            }
        } else {
            this.rteProvider.unsubscribeRemoteStream(streamId, AgoraRteMediaStreamType.audio)
        }
    }

    /**
     * Releases the view manager and unregisters the three observers registered in init, so no
     * room, stream or permission events reach this instance afterwards.
     */
    override fun release() {
        Releasable.release(videoTargetManager)
        rteProvider.roomChangeObservable.unRegisterObserver(roomChangeObserver)
        rteProvider.streamChangeObservable.unRegisterObserver(streamChangeObserver)
        sysPermProvider.sysPermChangeObservable.unRegisterObserver(sysPermChangeObserver)
    }
}
