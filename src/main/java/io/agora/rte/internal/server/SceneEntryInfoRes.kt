/*
 * Minimal room identity for a scene entry, made of its uuid and name.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class SceneEntryInfoRes(
    val roomUuid: String,
    val roomName: String
)
