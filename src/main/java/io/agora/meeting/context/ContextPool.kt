/*
 * Each context is lateinit, so reading one before it is assigned throws; the base release does
 * nothing, and subclasses override it.
 */
package io.agora.meeting.context

/**
 * 会中所有模块的入口，由 launch 成功时交给调用者；[release] 退出会议
 */
abstract class ContextPool : Releasable {
    lateinit var roomContext: RoomContext
    lateinit var mediaContext: MediaContext
    lateinit var messagesContext: MessagesContext
    lateinit var usersContext: UsersContext
    lateinit var screenContext: ScreenContext
    lateinit var boardContext: BoardContext
    lateinit var renderContext: RenderContext
    lateinit var platformContext: PlatformContext

    override fun release() {}
}
