/*
 * A room's id and name as the server returns them.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class SceneInfo(
    val roomUuid: String,
    val roomName: String
)
