/*
 * Groups room info, room state and optional room properties into one response.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class RoomRes(
    val roomInfo: SceneInfo,
    val roomState: RoomStateRes,
    val roomProperties: Map<String, Any>?
)
