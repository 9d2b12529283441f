package io.agora.rte.internal.server

/**
 * Asks for the scene's commands from nextId on; a null count asks for all of them.
 */
internal data class SequenceRequest(
    val token: String,
    val appId: String,
    val sceneId: String,
    val nextId: Int,
    val count: Int?
)
