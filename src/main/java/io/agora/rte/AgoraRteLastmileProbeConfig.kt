/*
 * Holds last-mile probe settings immutably; toLastmileProbeConfig copies all four onto a new
 * mutable LastmileProbeConfig.
 */
package io.agora.rte

import io.agora.rtc.internal.LastmileProbeConfig
import io.agora.rte.annotation.Keep

@Keep
data class AgoraRteLastmileProbeConfig(
    val probeUplink: Boolean,
    val probeDownlink: Boolean,
    val expectedUplinkBitrate: Int,
    val expectedDownlinkBitrate: Int
) {
    fun toLastmileProbeConfig(): LastmileProbeConfig {
        return LastmileProbeConfig().also {
            it.probeUplink = probeUplink
            it.probeDownlink = probeDownlink
            // Each bitrate is assigned by name, so assignment order has no effect.
            it.expectedDownlinkBitrate = expectedDownlinkBitrate
            it.expectedUplinkBitrate = expectedUplinkBitrate
        }
    }
}
