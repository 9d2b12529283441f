/*
 * Keeps a map from stream id to binding, guarded by locking the map, while every render and unbind
 * runs on the main looper's handler. Subscribing replaces any old binding. Remote STARTING events
 * render the existing binding again with a new texture view, and release unbinds everything left.
 */
package io.agora.meeting.core.controller

import android.os.Handler
import android.os.Looper
import android.view.View
import io.agora.meeting.context.Releasable
import io.agora.meeting.context.VideoTarget
import io.agora.meeting.core.provider.RteProvider
import io.agora.rte.AgoraRteRemoteVideoReason
import io.agora.rte.AgoraRteRemoteVideoState
import io.agora.rte.AgoraRteStreamInfo

/**
 * Binds each subscribed stream to its video target: one target a stream, unbound before another
 * takes its place. A remote stream whose video starts again is bound anew.
 */
class VideoTargetManager(private val rteProvider: RteProvider) : Releasable {
    private val mainHandler = Handler(Looper.getMainLooper())

    private class Binding(val target: RenderVideoTarget, val bind: (View) -> Unit, val unbind: () -> Unit, val isLocal: Boolean)

    private val bindings = mutableMapOf<String, Binding>()

    fun handleVideoSubscript(streamId: String, target: VideoTarget, bind: (View) -> Unit, unbind: () -> Unit, isLocal: Boolean) {
        // Unbinding first posts the old unbind ahead of the new render, and the main handler runs
        // its posts in order.
        handleVideoUnSubscript(streamId)
        // target must be a RenderVideoTarget or the cast throws.
        val binding = Binding(target as RenderVideoTarget, bind, unbind, isLocal)
        synchronized(bindings) { bindings[streamId] = binding }
        render(streamId, binding)
    }

    fun handleVideoUnSubscript(streamId: String) {
        val binding = synchronized(bindings) { bindings.remove(streamId) } ?: return
        mainHandler.post { binding.unbind() }
    }

    fun handleRemoteVideoStateChanged(streamInfo: AgoraRteStreamInfo, state: AgoraRteRemoteVideoState,
                                      reason: AgoraRteRemoteVideoReason, elapsed: Int) {
        // Other remote video states are ignored, and a stream with no binding is skipped.
        if (state != AgoraRteRemoteVideoState.STARTING) return
        val binding = synchronized(bindings) { bindings[streamInfo.streamId] } ?: return
        render(streamInfo.streamId, binding)
    }

    private fun render(streamId: String, binding: Binding) {
        binding.target.setRenderView(streamId, mainHandler, binding.isLocal,
            { rteProvider.createTextureView(it) }, binding.bind, {})
    }

    override fun release() {
        // Snapshot and clear under the lock, then unbind outside the lock on the main thread.
        val all = synchronized(bindings) { bindings.values.toList().also { bindings.clear() } }
        mainHandler.post { all.forEach { it.unbind() } }
    }
}
