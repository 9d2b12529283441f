/*
 * Request body with the property keys to delete and a cause map sent alongside.
 */
package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

@Keep
internal data class DeleteUserPropertyRequest(
    val properties: List<String>,
    val cause: Map<String, Any>
)
