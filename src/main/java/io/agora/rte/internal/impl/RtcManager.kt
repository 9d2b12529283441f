/*
 * Wraps one RtcEngine and a set of RtcChannel objects keyed by scene id, and relays engine-wide
 * and per-channel SDK callbacks to the scene handlers registered with each channel. createChannel
 * has to run before join, publish, unpublish or leaveChannel, because those find the channel
 * through channelMap and do nothing, or only log, when it is missing. join stores a one-shot
 * callback that the shared channel handler completes on join success or channel error. Local
 * capture and mute toggles are cached in localDeviceState so repeated values skip the engine call,
 * and leaveChannel drops that cache together with the channel's entries.
 */
package io.agora.rte.internal.impl

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import android.view.View

import io.agora.rtc.IRtcChannelEventHandler
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcChannel
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.ChannelMediaOptions
import io.agora.rtc.video.CameraCapturerConfiguration
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import io.agora.rte.AgoraRteCallback
import io.agora.rte.AgoraRteError
import io.agora.rte.AgoraRteLocalAudioStats
import io.agora.rte.AgoraRteLocalVideoStats
import io.agora.rte.AgoraRteRemoteAudioStats
import io.agora.rte.AgoraRteRemoteVideoStats
import io.agora.rte.AgoraRteRtcStats
import io.agora.rte.LogUtil
import io.agora.rte.Logger
import io.agora.rte.annotation.Keep

/**
 * The class is not thread-confined by itself: the maps are plain mutable maps read from SDK
 * callbacks and written by the public methods.
 */
@Keep
internal class RtcManager(context: Context, appId: String) {

    /**
     * A single optional listener; each call to setAudioRouteChangeListener replaces it, and
     * destroy clears it.
     */
    private var onAudioRouteChangeListener: AudioRouteChangeListener? = null

    /**
     * channelMap, sceneHandlerMap and channelCallbacks all use the channel name as key, and the
     * channel name is the scene id. createChannel fills the first two, join fills the third, and
     * leaveChannel removes from all three.
     */
    private val channelMap = mutableMapOf<String, RtcChannel>()
    private val sceneHandlerMap = mutableMapOf<String, AgoraRteSceneEventHandler>()
    /**
     * Holds at most one pending join callback per channel. A second join on the same name
     * overwrites the first callback without calling it.
     */
    private val channelCallbacks = mutableMapOf<String, AgoraRteCallback<Void>>()

    //0 - enableLocalAudio
    //1 - enableLocalVideo
    //2 - muteLocalAudioStream
    //3 - muteLocalVideoStream
    private val localDeviceState = mutableMapOf<Int, Boolean>()

    /**
     * Stays -1 until the engine reports a route, so a listener set before any report receives -1.
     */
    private var currentAudioRoute = -1

    /**
     * Returns null for an unknown scene id, which makes the scene-based mute overloads do nothing.
     */
    private fun getRtcChannel(sceneId: String): RtcChannel? {
        return channelMap[sceneId]
    }

    /**
     * Engine events carry no channel, so volume, local stats and similar events are sent to every
     * registered scene handler.
     */
    private val engineEventHandler = object : IRtcEngineEventHandler() {

        override fun onAudioVolumeIndication(
            speakers: Array<out AudioVolumeInfo>?,
            totalVolume: Int
        ) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            sceneHandlerMap.forEach { (_, v) ->
                v.onAudioVolumeIndication(speakers, totalVolume)
            }
        }

        override fun onAudioRouteChanged(routing: Int) {
            super.onAudioRouteChanged(routing)
            // The route is stored before the listener runs, so getCurrentAudioRoute called from
            // inside the listener already returns the new value.
            currentAudioRoute = routing
            onAudioRouteChangeListener?.onAudioRouteChange(routing)
        }

        override fun onError(err: Int) {
            super.onError(err)
            Logger.e("RtcManager -> engine error $err")
        }

        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
            Logger.d("RtcManager -> onFirstRemoteVideoFrame uid=$uid, width=$width, height=$height, elapsed=$elapsed")
        }

        // Null stats are dropped. Otherwise one stats object is built and the same instance goes
        // to every handler.
        override fun onLocalAudioStats(stats: LocalAudioStats?) {
            if (stats != null) {
                val localAudioStats = AgoraRteLocalAudioStats(
                    numChannels = stats.numChannels,
                    sentSampleRate = stats.sentSampleRate,
                    sentBitrate = stats.sentBitrate
                )
                sceneHandlerMap.forEach { (_, v) ->
                    v.onLocalAudioStats(localAudioStats)
                }
            }
        }

        override fun onLocalVideoStats(stats: LocalVideoStats?) {
            if (stats != null) {
                val localVideoStats = AgoraRteLocalVideoStats(
                    sentBitrate = stats.sentBitrate,
                    sentFrameRate = stats.sentFrameRate,
                    targetBitrate = stats.targetBitrate,
                    encodedBitrate = stats.encodedBitrate,
                    encodedFrameWidth = stats.encodedFrameWidth,
                    encodedFrameHeight = stats.encodedFrameHeight,
                    encodedFrameCount = stats.encodedFrameCount,
                    codecType = stats.codecType
                )
                sceneHandlerMap.forEach { (_, v) ->
                    v.onLocalVideoStats(localVideoStats)
                }
            }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            Logger.i("RtcManager -> engine onUserJoined uid=$uid elapsed=$elapsed")
        }
    }

    /**
     * One handler instance is set on every joined channel. It tells channels apart only through
     * channelId().
     */
    private val channelHandler = object : IRtcChannelEventHandler() {

        override fun onChannelError(channel: RtcChannel?, err: Int) {
            Logger.e("RtcManager -> channel ${channel?.channelId()} error $err")

            // If the channel or its id is null, no callback is completed and any pending join
            // callback stays stored.
            channel?.channelId()?.let {
                channelCallbacks[it]?.fail(AgoraRteError(err, "RtcManager -> onChannelError"))
                channelCallbacks.remove(it)
            }
        }

        override fun onConnectionStateChanged(channel: RtcChannel?, state: Int, reason: Int) {
            Logger.d("RtcManager -> Rtc Channel connection state changed ${channel?.channelId()}  state $state reason $reason")
        }

        override fun onJoinChannelSuccess(channel: RtcChannel?, uid: Int, elapsed: Int) {
            Logger.i("RtcManager -> channel onJoinChannelSuccess uid=$uid elapsed=$elapsed")
            val sceneId = channel?.channelId()
            // The callback is completed once and then removed, so a later channel error for the
            // same channel finds nothing to fail.
            channelCallbacks[sceneId]?.success(null)
            channelCallbacks.remove(sceneId)
        }

        // Per-channel statistics go only to the handler registered under that channel's id.
        // Channels without a handler are ignored.
        override fun onRemoteAudioStats(channel: RtcChannel?, stats: IRtcEngineEventHandler.RemoteAudioStats?) {
            if (channel != null && stats != null) {
                val sceneId = channel.channelId()
                val handler = sceneHandlerMap[sceneId]
                if (handler != null) {
                    val remoteAudioStats = AgoraRteRemoteAudioStats(
                        uid = stats.uid,
                    quality = stats.quality,
                    networkTransportDelay = stats.networkTransportDelay,
                    jitterBufferDelay = stats.jitterBufferDelay,
                    audioLossRate = stats.audioLossRate,
                    numChannels = stats.numChannels,
                    receivedSampleRate = stats.receivedSampleRate,
                    receivedBitrate = stats.receivedBitrate,
                    totalFrozenTime = stats.totalFrozenTime,
                    frozenRate = stats.frozenRate
                    )
                    handler.onRemoteAudioStats(remoteAudioStats)
                }
            }
        }

        override fun onRemoteVideoStateChanged(channel: RtcChannel?, uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteVideoStateChanged(channel, uid, state, reason, elapsed)
            Logger.i("RtcManager -> channel onRemoteVideoStateChanged uid=$uid elapsed=$elapsed state=$state reason=$reason")
            // Unlike the stats events, this goes to every scene handler, whichever channel raised
            // it.
            sceneHandlerMap.forEach { (_, v) ->
                v.onRemoteVideoStateChanged(uid, state, reason, elapsed)
            }
        }

        override fun onRemoteVideoStats(channel: RtcChannel?, stats: IRtcEngineEventHandler.RemoteVideoStats?) {
            if (channel != null && stats != null) {
                val sceneId = channel.channelId()
                val handler = sceneHandlerMap[sceneId]
                if (handler != null) {
                    val remoteVideoStats = AgoraRteRemoteVideoStats(
                        uid = stats.uid,
                        delay = stats.delay,
                        width = stats.width,
                        height = stats.height,
                        receivedBitrate = stats.receivedBitrate,
                        decoderOutputFrameRate = stats.decoderOutputFrameRate,
                        rendererOutputFrameRate = stats.rendererOutputFrameRate,
                        packetLossRate = stats.packetLossRate,
                        rxStreamType = stats.rxStreamType,
                        totalFrozenTime = stats.totalFrozenTime,
                        frozenRate = stats.frozenRate
                    )
                    handler.onRemoteVideoStats(remoteVideoStats)
                }
            }
        }

        override fun onRtcStats(channel: RtcChannel?, stats: IRtcEngineEventHandler.RtcStats?) {
            if (channel != null && stats != null) {
                val sceneId = channel.channelId()
                val handler = sceneHandlerMap[sceneId]
                if (handler != null) {
                    val rtcStats = AgoraRteRtcStats(
                        totalDuration = stats.totalDuration,
                        txBytes = stats.txBytes,
                        rxBytes = stats.rxBytes,
                        txAudioBytes = stats.txAudioBytes,
                        txVideoBytes = stats.txVideoBytes,
                        rxAudioBytes = stats.rxAudioBytes,
                        rxVideoBytes = stats.rxVideoBytes,
                        txKBitRate = stats.txKBitRate,
                        rxKBitRate = stats.rxKBitRate,
                        txAudioKBitRate = stats.txAudioKBitRate,
                        rxAudioKBitRate = stats.rxAudioKBitRate,
                        txVideoKBitRate = stats.txVideoKBitRate,
                        rxVideoKBitRate = stats.rxVideoKBitRate,
                        users = stats.users,
                        lastmileDelay = stats.lastmileDelay,
                        txPacketLossRate = stats.txPacketLossRate,
                        rxPacketLossRate = stats.rxPacketLossRate,
                        gatewayRtt = stats.gatewayRtt,
                        memoryAppUsageRatio = stats.memoryAppUsageRatio,
                        memoryTotalUsageRatio = stats.memoryTotalUsageRatio,
                        memoryAppUsageInKbytes = stats.memoryAppUsageInKbytes
                    )
                    handler.onRtcStats(rtcStats)
                }
            }
        }

        override fun onStreamMessageError(channel: RtcChannel?, uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {
            super.onStreamMessageError(channel, uid, streamId, error, missed, cached)
            Logger.e("RtcManager -> channel onStreamMessageError uid=$uid streamId=$streamId error=$error")
        }

        override fun onUserJoined(channel: RtcChannel?, uid: Int, elapsed: Int) {
            super.onUserJoined(channel, uid, elapsed)
            Logger.i("RtcManager -> channel onUserJoined uid=$uid elapsed=$elapsed")
            // Also broadcast to all scene handlers, not only to the one for the channel that
            // reported the join.
            sceneHandlerMap.forEach { (_, v) ->
                v.onUserJoined(uid, elapsed)
            }
        }
    }

    /**
     * This must stay below both handler fields. Properties initialize in declaration order, so
     * moving it above would pass an uninitialized engineEventHandler to RtcEngine.create.
     */
    private val engine: RtcEngine = RtcEngine.create(context, appId, engineEventHandler)

    /**
     * Runs after engine is assigned because init blocks and property initializers execute top to
     * bottom.
     */
    init {
        engine.setLogFile(LogUtil.rtcLogFilePath(context))
        // live broadcasting profile
        engine.setChannelProfile(1)
        engine.enableAudio()
        engine.enableVideo()
        // These direct calls bypass localDeviceState, so the cache starts empty. A first
        // enableLocalAudio(false) therefore still reaches the engine, because the missing key
        // reads as null, and null differs from false.
        engine.enableLocalVideo(false)
        engine.enableLocalAudio(false)
    }

    @Keep
    interface AudioRouteChangeListener {
        fun onAudioRouteChange(routing: Int)
    }

    fun adjustAudioMixingPlayoutVolume(volume: Int) {
        engine.adjustAudioMixingPlayoutVolume(volume)
    }

    fun adjustAudioMixingPublishVolume(volume: Int) {
        engine.adjustAudioMixingPublishVolume(volume)
    }

    /**
     * Reuses an existing channel of the same name and keeps its original scene handler. In that
     * case the sceneHandler argument is ignored.
     */
    fun createChannel(channelName: String, sceneHandler: AgoraRteSceneEventHandler): RtcChannel {
        /**
         * init rtc channel
         */
        if (channelMap.containsKey(channelName)) {
            channelMap[channelName]?.let { return it }
        }
        // The channel is only created here. Its event handler is attached later, in join.
        val channel = engine.createRtcChannel(channelName)
        channelMap[channelName] = channel
        sceneHandlerMap[channelName] = sceneHandler
        return channel
    }

    fun createSurfaceView(context: Context): SurfaceView {
        return RtcEngine.CreateRendererView(context)
    } 

    fun createTextureView(context: Context): TextureView {
        return RtcEngine.CreateTextureView(context)
    }

    /**
     * Destroys the SDK's global engine but leaves channelMap, sceneHandlerMap and channelCallbacks
     * as they are.
     */
    fun destroy() {
        RtcEngine.destroy()
        onAudioRouteChangeListener = null
    }

    fun enableAudioVolumeIndication() {
        // Asks for volume reports every 200 ms with smoothing factor 3 and voice activity
        // detection off. They arrive through onAudioVolumeIndication.
        engine.enableAudioVolumeIndication(200, 3, false)
    }

    fun enableDualStreamMode(enabled: Boolean): Int {
        return engine.enableDualStreamMode(enabled)
    }

    fun enableInEarMonitoring(enabled: Boolean) {
        engine.enableInEarMonitoring(enabled)
    }

    fun enableLocalAudio(enabled: Boolean) {
        // Key 0 caches the last value. For example, enableLocalAudio(true) twice calls the engine
        // once, and the second call returns here.
        if (localDeviceState[0] == enabled) return
        localDeviceState[0] = enabled
        engine.enableLocalAudio(enabled)
    }

    fun enableLocalVideo(enabled: Boolean) {
        // Key 1 uses the same rule for video capture.
        if (localDeviceState[1] == enabled) return
        localDeviceState[1] = enabled
        engine.enableLocalVideo(enabled)
    }

    /**
     * Only logs. It does not release the engine or channels.
     */
    fun finalize() {
        Logger.d("RtcManager -> Rtc manager is finalizing ${this.toString()}")
    }

    fun getCurrentAudioRoute(): Int {
        return currentAudioRoute
    }

    fun isSpeakerphoneEnable(): Boolean {
        return engine.isSpeakerphoneEnabled
    }

    /**
     * Needs a prior createChannel for this name. Otherwise every channelMap lookup yields null and
     * the call ends in callback.fail.
     */
    fun join(channelName: String, rtcToken: String, uid: Int, optionalInfo: String?, callback: AgoraRteCallback<Void>) {
        channelCallbacks[channelName] = callback
        // The handler is attached before joinChannel so that the join success or error event can
        // reach channelCallbacks.
        channelMap[channelName]?.setRtcChannelEventHandler(channelHandler)
        // broadcaster role
        channelMap[channelName]?.setClientRole(1)
        channelMap[channelName]?.setDefaultMuteAllRemoteAudioStreams(false)
        channelMap[channelName]?.setDefaultMuteAllRemoteVideoStreams(false)
        val option = ChannelMediaOptions()
        // Remote audio and video are not auto-subscribed for this join, whatever the default-mute
        // settings just above say.
        option.autoSubscribeAudio = false
        option.autoSubscribeVideo = false
        val res = channelMap[channelName]?.joinChannel(rtcToken, optionalInfo, uid, option)
        //0 is successful, otherwise  <0 is failure
        if (res == null || res != 0) {
            callback.fail(AgoraRteError(res ?: 0, ""))
        }
    }

    fun leaveChannel(channelName: String) {
        val ret = channelMap[channelName]?.leaveChannel()
        // The result is only logged. The cleanup below runs whatever it is.
        Logger.d("RtcManager -> leaveChannel ret = $ret")
        // The entries are removed, and the channel destroyed, even if leaveChannel failed.
        channelMap.remove(channelName)?.destroy()
        sceneHandlerMap.remove(channelName)
        channelCallbacks.remove(channelName)
        // Clears the cache for all four toggles, not per channel. The next toggle call after any
        // leave reaches the engine even if its value did not change.
        localDeviceState.clear()
    }

    fun muteLocalAudioStream(mute: Boolean) {
        // Key 2 caches the mute state for the local audio stream. A repeat of the same value
        // returns early.
        if (localDeviceState[2] == mute) return
        localDeviceState[2] = mute
        engine.muteLocalAudioStream(mute)
    }

    fun muteLocalVideoStream(mute: Boolean) {
        // Key 3 caches the mute state for the local video stream.
        if (localDeviceState[3] == mute) return
        localDeviceState[3] = mute
        engine.muteLocalVideoStream(mute)
    }

    fun muteRemoteAudioStream(uid: Int, mute: Boolean) {
        // Acts engine-wide by numeric uid. The overload below acts on one scene's channel.
        engine.muteRemoteAudioStream(uid, mute)
    }

    fun muteRemoteAudioStream(sceneId: String, userId: String, mute: Boolean) {
        val channel = getRtcChannel(sceneId)
        // userId is passed through Converter.stringToSignedInt before it reaches the channel.
        channel?.muteRemoteAudioStream(Converter.stringToSignedInt(userId), mute)
    }

    fun muteRemoteVideoStream(uid: Int, mute: Boolean) {
        engine.muteRemoteVideoStream(uid, mute)
    }

    fun muteRemoteVideoStream(sceneId: String, userId: String, mute: Boolean) {
        val channel = getRtcChannel(sceneId)
        channel?.muteRemoteVideoStream(Converter.stringToSignedInt(userId), mute)
    }

    fun pauseAudioMixing() {
        engine.pauseAudioMixing()
    }

    fun publishToChannel(channelName: String) {
        // Publishing needs a created channel. When it is missing the call only logs a warning.
        if (channelMap[channelName] == null) {
            Logger.w("RtcManager -> publish to channel $channelName fail, channel does not exist")
            return
        }
        // The SDK result is logged and not returned, so callers cannot see a failed publish.
        val res = channelMap[channelName]?.publish()
        Logger.w("RtcManager -> publish to channel $channelName result = $res")
    }

    fun resumeAudioMixing() {
        engine.resumeAudioMixing()
    }

    fun setAudioMixingPosition(pos: Int) {
        engine.setAudioMixingPosition(pos)
    }

    fun setAudioProfile(profile: Int, scenario: Int) {
        engine.setAudioProfile(profile, scenario)
    }

    fun setAudioRouteChangeListener(listener: AudioRouteChangeListener) {
        //现在是直接返回当前音频路由通知
        listener.onAudioRouteChange(currentAudioRoute)
        onAudioRouteChangeListener = listener
    }

    fun setCameraDirection(front: Boolean) {
        // The capture output preference is always AUTO. Only the direction follows the front flag.
        engine.setCameraCapturerConfiguration(
            CameraCapturerConfiguration(
            CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_AUTO,
            if(front) CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT else CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR
        ))
    }

    fun setEnableSpeakerphone(enabled: Boolean): Int {
        return engine.setEnableSpeakerphone(enabled)
    }

    fun setParameters(param: String) {
        engine.setParameters(param)
    }

    fun setRemoteVideoStreamType(channelName: String, uid: Int, stream: Int): Int? {
        // Returns null when no channel exists under that name. Otherwise it returns the SDK's
        // result code.
        return channelMap[channelName]?.setRemoteVideoStreamType(uid, stream)
    }

    fun setVideoEncoderConfiguration(config: VideoEncoderConfiguration) {
        engine.setVideoEncoderConfiguration(config)
    }

    fun setupLocalVideo(view: View?, mode: Int, uid: Int, mirrorMode: Int) {
        // The canvas is built from the given view, mode, uid and mirror mode. The result is only
        // logged.
        val ret = engine.setupLocalVideo(VideoCanvas(view, mode, uid, mirrorMode))
        Logger.d("RtcManager --> setupLocalVideo ret=$ret")
    }

    fun setupRemoteVideo(view: View?, mode: Int, sceneId: String, userId: Int) {
        // This canvas includes the scene id, so the remote view is tied to that channel's user
        // rather than a bare uid.
        val ret = engine.setupRemoteVideo(VideoCanvas(view, mode, sceneId, userId))
        Logger.d("RtcManager -> setupRemoteVideo channelId=$sceneId uid=$userId ret=$ret")
    }

    fun startAudioMixing(filePath: String?, loopback: Boolean, replace: Boolean, cycle: Int): Any {
        // The engine's return value is passed through, typed as Any.
        return engine.startAudioMixing(filePath, loopback, replace, cycle)
    }

    fun stopAudioMixing() {
        engine.stopAudioMixing()
    }

    fun switchCamera(): Int {
        return engine.switchCamera()
    }

    fun unPublishFromChannel(channelName: String) {
        // Same precondition as publishToChannel: a missing channel only produces a warning.
        if (channelMap[channelName] == null) {
            Logger.w("RtcManager -> unPublish from channel $channelName fail, channel does not exist")
            return
        }
        // The result is logged at warning level with the same message for any value. Callers get
        // nothing back.
        val res = channelMap[channelName]?.unpublish()
        Logger.w("RtcManager -> unPublish from channel $channelName fail result = $res")
    }
}
