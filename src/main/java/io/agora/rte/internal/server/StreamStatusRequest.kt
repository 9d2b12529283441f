/*
 * Holds a stream status request's name, source types and media states, any of which may be null.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class StreamStatusRequest(
        val streamName: String?,
        val videoSourceType: Int?,
        val audioSourceType: Int?,
        val videoState: Int?,
        val audioState: Int?
    )
