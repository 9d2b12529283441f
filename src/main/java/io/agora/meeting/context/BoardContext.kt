/*
 * Declares the whiteboard contract: callers request or cancel interaction, open or close sharing,
 * and set stroke color, drawing tool, writability or clear the content, while BoardEventHandler,
 * the type argument given to BaseContext, receives sharing-state and permission changes.
 * Operations that may finish later take optional onSuccess and onFailure callbacks, both null by
 * default, whereas immediate setters return a Throwable? instead of throwing. getWhiteBoardView
 * returns Any?, so callers cast the view themselves.
 */
package io.agora.meeting.context

import io.agora.meeting.context.bean.BoardAppliance
import io.agora.meeting.context.bean.BoardPermission

/**
 * 白板管理模块
 */
interface BoardContext : BaseContext<BoardContext.BoardEventHandler> {
    /**
     * Receives whiteboard updates as plain values, a Boolean sharing flag and a whole
     * BoardPermission object, with no error code on either callback.
     */
    interface BoardEventHandler {
        /** 白板分享状态改变 */
        fun onBoardStateChanged(boardSharing: Boolean)
        /** [BoardPermission] 白板权限改变 */
        fun onBoardPermissionChanged(boardPermission: BoardPermission)
    }

    /** 申请白板互动 */
    fun applyBoardInteract(onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    /** 取消白板互动 */
    fun cancelBoardInteract(onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    /** 获取白板画笔颜色 */
    fun getStrokeColor(): IntArray
    /**
     * 修改笔触颜色
     * @param rgba RGBA 颜色值，分别为红色、绿色、蓝色、Alpha 透明度
     */
    fun changeStrokeColor(vararg rgba: Int): Throwable?
    /** 设置白板是否可书写[writable] */
    fun setWritable(writable: Boolean): Throwable?
    /** 获取当前白板操作权限 */
    fun getBoardPermission(): BoardPermission
    /** 当前是否有白板共享 */
    fun isBoardSharing(): Boolean
    /** 是否由自己发起了白板共享 */
    fun isBoardSharingByMyself(): Boolean
    /** 打开白板分享 */
    fun openBoardSharing(onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    /** 关闭白板分享 */
    fun closeBoardSharing(onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    /** 设置白板绘制工具 [BoardAppliance] */
    fun setAppliance(appliance: BoardAppliance): Throwable?
    /** 清空白板内容 */
    fun cleanBoardContent(): Throwable?
    /** 获取白板视图对象 */
    fun getWhiteBoardView(forceCreate: Boolean): Any?
}
