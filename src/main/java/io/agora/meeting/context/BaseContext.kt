package io.agora.meeting.context

/**
 * 会中模块基类，注册和注销事件回调 [T]
 */
interface BaseContext<T> {
    /** 注册事件回调 */
    fun registerEventHandler(handler: T)
    /** 注销事件回调 */
    fun unregisterEventHandler(handler: T)
}
