package io.agora.rte

import io.agora.rte.annotation.Keep

/**
 * serviceBaseUrl, when given, is the backend the engine and its scenes call (ending in '/');
 * logServiceBaseUrl, when given, is where the log service's calls go.
 */
@Keep
data class AgoraRteEngineConfig(
    val appId: String,
    val userId: String,
    val serviceBaseUrl: String? = null,
    val logServiceBaseUrl: String? = null
)
