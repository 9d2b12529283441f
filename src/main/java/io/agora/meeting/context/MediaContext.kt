/*
 * Declares local device and remote stream control: openLocalDevice and closeLocalDevice report
 * through optional callbacks, the open path handing back a DevicePermission on success, while
 * device state, permission, audio route and approval timers are read synchronously. Remote video
 * is shown by first building a VideoTarget from an untyped container and layout object with
 * createVideoTarget, then passing that target to subscriptVideo with a render mode and mirror
 * flag. Subscribe, unsubscribe and switch calls return a Throwable? rather than throwing.
 */
package io.agora.meeting.context

import io.agora.meeting.context.bean.AudioRoute
import io.agora.meeting.context.bean.DevicePermission
import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.context.bean.LocalDeviceState
import io.agora.meeting.context.bean.RenderMode

/**
 * 本地和远端媒体流管理模块
 */
interface MediaContext : BaseContext<MediaContext.MediaEventHandler> {
    /**
     * Device callbacks pair a DeviceType and its new LocalDeviceState with an extra Int code,
     * while output changes arrive on their own callback as an AudioRoute, the same types that
     * getLocalDeviceState and getLocalAudioRoute return.
     */
    interface MediaEventHandler {
        /** [DeviceType]、[LocalDeviceState] 本地设备状态改变 */
        fun onLocalDeviceStateChanged(type: DeviceType, state: LocalDeviceState, code: Int)
        /** [AudioRoute] 本地音频输出设备改变 */
        fun onLocalAudioRouteChanged(route: AudioRoute)
    }

    /** 打开本地设备(摄像头、麦克风) */
    fun openLocalDevice(type: DeviceType, onSuccess: ((DevicePermission) -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    /** 关闭本地设备(摄像头、麦克风) */
    fun closeLocalDevice(type: DeviceType, onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    /** 返回本地设备 [type] 的状态 [LocalDeviceState] */
    fun getLocalDeviceState(type: DeviceType): LocalDeviceState
    /** 返回申请设备 [type] 权益剩余时间 */
    fun getApproveLeftSecond(type: DeviceType): Int
    /** 返回申请设备 [type] 权益有效时长 */
    fun getApproveEffectiveSecond(type: DeviceType): Int
    /** 返回权限 [DevicePermission] */
    fun checkDevicePermission(type: DeviceType): DevicePermission
    /** 获取当前本地输出路由 */
    fun getLocalAudioRoute(): AudioRoute
    /** 根据 [videoContainer] 和 [renderLayoutParams] 创建视频渲染目标 */
    fun createVideoTarget(videoContainer: Any, renderLayoutParams: Any): VideoTarget
    /** 切换本地音频采集 */
    fun switchLocalMic(): Throwable?
    /** 切换本地摄像头采集 */
    fun switchLocalCamera(): Throwable?
    /**
     * 订阅音频
     * @return 返回错误，若成功则返回空
     */
    fun subscriptAudio(streamId: String): Throwable?
    /**
     * 订阅视频
     * @return 返回错误，若成功则返回空
     */
    fun subscriptVideo(userId: String, streamId: String, target: VideoTarget, renderMode: RenderMode, mirror: Boolean): Throwable?
    /**
     * 取消订阅音频
     * @return 返回错误，若成功则返回空
     */
    fun unSubscriptAudio(streamId: String): Throwable?
    /**
     * 取消订阅视频
     * @return 返回错误，若成功则返回空
     */
    fun unSubscriptVideo(streamId: String): Throwable?
}
