/*
 * Parameters for joining a scene; streamUuid may be null.
 */
package io.agora.rte.internal.server

internal data class JoinSceneRequest(
    val appId: String,
    val roomUuid: String,
    val userUuid: String,
    val userName: String,
    val role: String,
    val streamUuid: String?
)
