/*
 * Single callback; LoginActivity implements it to offer its rating dialog.
 */
package io.agora.meeting.context

import io.agora.meeting.context.bean.RoomCache

/**
 * 退出会议回调，带回房间缓存 [RoomCache]
 */
interface OnExitListener {
    fun onExit(roomCache: RoomCache)
}
