/*
 * Set through the engine; receives peer messages from the messaging manager.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

@Keep
interface AgoraRteEngineEventListener {
    fun onPeerMessageReceived(message: AgoraRteMessage)
}
