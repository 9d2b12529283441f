package io.agora.meeting.core.exception

/**
 * A call refused before any request is sent; [code] tells which check failed.
 */
class PreCheckException(val code: Int, message: String) : Exception(message)
