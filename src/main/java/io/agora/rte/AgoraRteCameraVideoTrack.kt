/*
 * Drives the local camera through the RTC manager: start and stop turn local video on and off, and
 * encoder settings, camera direction and the local preview pass straight through. The track also
 * keeps its own record of the active camera, which starts at Front. It holds the render config
 * that setView reads, so a new config takes effect only at the next setView call.
 */
package io.agora.rte

import android.view.View
import io.agora.rtc.video.VideoEncoderConfiguration
import io.agora.rte.annotation.Keep
import io.agora.rte.internal.impl.RtcManager

/**
 * The local camera.
 */
@Keep
class AgoraRteCameraVideoTrack internal constructor(private val rtcManager: RtcManager) :
    AgoraRteMediaTrack("camera", AgoraRteVideoSourceType.camera, AgoraRteAudioSourceType.none) {
    private var cameraSource = AgoraRteCameraSource.Front
    /**
     * The preview starts in Hidden mode and mirrored until setRenderConfig replaces this config.
     */
    private var renderConfig = AgoraRteRenderConfig(AgoraRteRenderMode.Hidden, true)

    override fun start() {
        rtcManager.enableLocalVideo(true)
    }

    override fun stop() {
        rtcManager.enableLocalVideo(false)
    }

    fun getCameraSource(): AgoraRteCameraSource {
        return cameraSource
    }

    fun setCameraSource(source: AgoraRteCameraSource) {
        cameraSource = source
        rtcManager.setCameraDirection(source == AgoraRteCameraSource.Front)
    }

    /**
     * Null when the camera switched.
     */
    fun switchCamera(): AgoraRteError? {
        val code = rtcManager.switchCamera()
        if (code != 0) {
            return AgoraRteError(code, "switch camera fail")
        }
        // The record flips only on success, so after a non-zero code a Front record stays Front.
        cameraSource = if (cameraSource == AgoraRteCameraSource.Front) AgoraRteCameraSource.Back else AgoraRteCameraSource.Front
        return null
    }

    fun setVideoEncoderConfig(config: AgoraRteVideoEncoderConfig) {
        rtcManager.setVideoEncoderConfiguration(VideoEncoderConfiguration(config.width, config.height, config.frameRate,
            config.bitrate, config.orientationMode.value, config.degradationPreference.value))
    }

    fun setRenderConfig(config: AgoraRteRenderConfig) {
        renderConfig = config
    }

    /**
     * Renders the camera into view; null stops rendering. Mirror mode 1 mirrors, 2 doesn't.
     */
    fun setView(view: View?) {
        rtcManager.setupLocalVideo(view, renderConfig.renderMode.value, 0, if (renderConfig.isMirror) 1 else 2)
    }
}
