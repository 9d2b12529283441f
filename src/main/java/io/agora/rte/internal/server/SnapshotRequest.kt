/*
 * Parameters for fetching a room snapshot with the user token.
 */
package io.agora.rte.internal.server

internal data class SnapshotRequest(
    val token: String,
    val appId: String,
    val roomUuid: String
)
