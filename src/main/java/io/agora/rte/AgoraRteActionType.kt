/*
 * Maps process actions to integer codes; toType returns null for an unknown code such as 6.
 */
package io.agora.rte

import io.agora.rte.annotation.Keep

@Keep
enum class AgoraRteActionType(val value: Int) {
    Apply(1),
    Invitation(2),
    Accept(3),
    Reject(4),
    Cancel(5);

    companion object {
        fun toType(value: Int): AgoraRteActionType? {
            return values().find { it.value == value }
        }
    }
}
