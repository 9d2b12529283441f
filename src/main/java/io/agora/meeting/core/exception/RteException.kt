package io.agora.meeting.core.exception

/**
 * A failure reported by the scene layer or the media engine.
 */
class RteException(val code: Int, message: String) : Exception(message)
