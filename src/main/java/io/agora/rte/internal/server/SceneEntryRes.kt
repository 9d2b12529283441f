/*
 * Scene entry response that combines room identity with an optional state and optional room
 * properties.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class SceneEntryRes(
    val roomInfo: SceneEntryInfoRes,
    val state: SceneEntryStateRes?,
    val roomProperties: Map<String, Any>?
)
