/*
 * Declares screen sharing control, with start and stop taking optional null-default callbacks and
 * two synchronous queries separating any active share from one started locally.
 */
package io.agora.meeting.context

/**
 * 屏幕共享管理模块
 */
interface ScreenContext : BaseContext<ScreenContext.ScreenEventHandler> {

    /**
     * Reports only a Boolean, so whether the share is this user's is read with
     * isScreenSharingByMyself.
     */
    interface ScreenEventHandler {
        /** 屏幕分享状态改变 */
        fun onScreenStateChanged(isScreenSharing: Boolean)
    }

    /** 开启屏幕共享 */
    fun openScreenSharing(onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    /** 关闭屏幕共享 */
    fun closeScreenSharing(onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    /** 当前是否有屏幕共享 */
    fun isScreenSharing(): Boolean
    /** 是否由自己发起了屏幕共享 */
    fun isScreenSharingByMyself(): Boolean
}
