/*
 * A thin wrapper over the RTC manager for the local microphone. start and stop turn local audio on
 * and off. The other methods pass volume indication, audio profile, speakerphone and route queries
 * straight through.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep
import io.agora.rte.internal.impl.RtcManager

/**
 * The local microphone and the audio route it plays through.
 */
@Keep
class AgoraRteMicAudioTrack internal constructor(private val rtcManager: RtcManager) :
    AgoraRteMediaTrack("mic", AgoraRteVideoSourceType.none, AgoraRteAudioSourceType.mic) {

    override fun start() {
        rtcManager.enableLocalAudio(true)
    }

    override fun stop() {
        rtcManager.enableLocalAudio(false)
    }

    fun enableAudioVolumeIndication() {
        rtcManager.enableAudioVolumeIndication()
    }

    internal fun setAudioRouteChangeListener(listener: RtcManager.AudioRouteChangeListener) {
        rtcManager.setAudioRouteChangeListener(listener)
    }

    fun setAudioEncoderConfig(config: AgoraRteAudioEncoderConfig) {
        // Profile and scenario go in one call, so each config sets both together.
        rtcManager.setAudioProfile(config.profile.value, config.scenario.value)
    }

    fun isSpeakerphoneEnabled(): Boolean {
        return rtcManager.isSpeakerphoneEnable()
    }

    fun getCurrentAudioRoute(): Int {
        return rtcManager.getCurrentAudioRoute()
    }

    fun setEnableSpeakerphone(enabled: Boolean): AgoraRteError {
        // This always returns an error object, even on success, so callers must read its code.
        return AgoraRteError(rtcManager.setEnableSpeakerphone(enabled), null)
    }
}
