package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

/**
 * parameters
 * @property userName: User name.
 * @property muteChat: Whether to **ban** the user from posting in the chat room.
 *  @property role: User's role.
 * */
@Keep
internal data class AgoraRteUserStatusBody(val userName: String, val muteChat: Int, val role: String)
