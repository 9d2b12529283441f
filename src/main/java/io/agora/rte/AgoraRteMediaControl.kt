/*
 * Creates exactly one camera track and one mic track for each engine, both on the engine's shared
 * RTC manager.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep
import io.agora.rte.internal.impl.RtcManager

/**
 * The engine's local camera and microphone tracks.
 */
@Keep
class AgoraRteMediaControl internal constructor(rtcManager: RtcManager) {
    val videoMediaTrack = AgoraRteCameraVideoTrack(rtcManager)
    val audioMediaTrack = AgoraRteMicAudioTrack(rtcManager)
}
