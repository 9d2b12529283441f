package io.agora.rte.internal.server

import io.agora.rte.annotation.Keep

/**
 * A room mute setting of RoomStateRes; nothing reads it.
 */
@Keep
internal class RoleMuteConfig
