/*
 * Packs an operator, target user, action type and reason into a deferred call that reports them
 * through the provider's message-change observable when invoked.
 */
package io.agora.meeting.core.provider

import io.agora.rte.AgoraRteUserInfo

class CauseAction constructor(
    private val provider: RteProvider,
    private val operatorUser: AgoraRteUserInfo,
    private val targetUser: AgoraRteUserInfo,
    private val type: Int,
    private val reason: String) : () -> Unit {
    override fun invoke() {
        provider.messageChangeObservable.invokeObserver {
            it.onActionCauseReceived(operatorUser, targetUser, type, reason)
        }
    }
}
