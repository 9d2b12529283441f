/*
 * Subclasses call invokeEventHandler with a lambda that receives each registered handler in turn.
 * Registration and removal just forward to the one SafeObservable that all three methods share.
 */
package io.agora.meeting.core.context.impl

import io.agora.meeting.context.BaseContext
import io.agora.meeting.context.utils.SafeObservable

/**
 * Keeps the event handlers registered on a context and calls each of them for an event.
 */
abstract class BaseContextImpl<T> : BaseContext<T> {
    private val eventHandlers = SafeObservable<T>()

    override fun registerEventHandler(handler: T) {
        eventHandlers.registerObserver(handler)
    }

    override fun unregisterEventHandler(handler: T) {
        eventHandlers.unRegisterObserver(handler)
    }

    fun invokeEventHandler(run: (T) -> Unit) {
        eventHandlers.invokeObserver(run)
    }
}
