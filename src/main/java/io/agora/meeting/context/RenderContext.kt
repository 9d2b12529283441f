/*
 * Defines the render list a meeting exposes. Callers read the current list, turn statistics on or
 * off for each render by its id, and register a RenderEventHandler to hear renders added, removed
 * or updated in batches.
 */
package io.agora.meeting.context

import io.agora.meeting.context.bean.RenderInfo

/**
 * 渲染列表管理模块
 */
interface RenderContext : BaseContext<RenderContext.RenderEventHandler> {
    interface RenderEventHandler {
        /** 新增渲染 */
        fun onRenderInfoAdd(renders: List<RenderInfo>)
        /** 移除渲染 */
        fun onRenderInfoRemoved(renders: List<RenderInfo>)
        /** 渲染信息更新 */
        fun onRenderInfoUpdate(renders: List<RenderInfo>)
    }

    /** 获取渲染列表 */
    fun getRenderInfoList(): List<RenderInfo>
    /** 打开或关闭渲染 [renderId] 的统计信息 */
    fun enableRenderStats(renderId: Int, isEnable: Boolean)
    /** 渲染 [renderId] 的统计信息是否打开 */
    fun isRenderStatsEnable(renderId: Int): Boolean
    /** 关闭所有统计信息 */
    fun disableAllRenderStats()
}
