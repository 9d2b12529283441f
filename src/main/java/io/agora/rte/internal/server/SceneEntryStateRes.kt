/*
 * Scene entry state, made of an integer state code and a start time.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class SceneEntryStateRes(
    val state: Int,
    val startTime: Long
)
