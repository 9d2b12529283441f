/*
 * Keeps the render list and the chosen layout in step with the render context. Every add, remove
 * or update event, and each stats or tiled switch, runs update, which reads the whole list again
 * and posts both the list and the layout. The first non-media render counts as the speaker; it
 * selects the lecturer layout unless tiled was chosen. tiledChosen resets once no speaker remains.
 * The view model also subscribes video into containers and forwards user operations and the
 * screen-share stop to the pool's contexts.
 */
package io.agora.meeting.ui.module.main.render.mix

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import io.agora.meeting.context.RenderContext
import io.agora.meeting.context.bean.RenderInfo
import io.agora.meeting.context.bean.RenderInfoType
import io.agora.meeting.context.bean.RenderMode
import io.agora.meeting.context.bean.UserOperation
import io.agora.meeting.ui.base.BaseViewModel
import io.agora.meeting.ui.base.Event
import io.agora.meeting.ui.framework.RootActivity

/**
 * The render area: the render list of the render context and the layout that shows it. A screen
 * share or the board shows in the lecturer layout until I switch back to tiled; with no video at
 * all the audio layout shows.
 */
class MixLayoutVM : BaseViewModel() {
    private val contextPool = RootActivity.contextPool!!
    private val renderContext = contextPool.renderContext

    val renders = MutableLiveData<List<RenderInfo>>()
    val layout = MutableLiveData<Int>()
    /**
     * Set by switchToTiled and cleared by update when the speaker goes, so the next share shows
     * the lecturer layout again.
     */
    private var tiledChosen = false
    private var statsDisplayEnable = false

    private val renderEventHandler = object : RenderContext.RenderEventHandler {
        override fun onRenderInfoAdd(renders: List<RenderInfo>) = update()

        override fun onRenderInfoRemoved(renders: List<RenderInfo>) = update()

        override fun onRenderInfoUpdate(renders: List<RenderInfo>) = update()
    }

    init {
        renderContext.registerEventHandler(renderEventHandler)
        update()
    }

    private fun update() {
        val list = renderContext.getRenderInfoList()
        if (statsDisplayEnable) {
            // While stats display is on, stats are switched on for every render that lacks them;
            // turning it off switches none off.
            list.filterNot { renderContext.isRenderStatsEnable(it.id) }.forEach { renderContext.enableRenderStats(it.id, true) }
        }
        val speaker = speakerOf(list)
        if (speaker == null) {
            tiledChosen = false
        }
        renders.postValue(list)
        layout.postValue(when {
            // A screen share with two cameras gives lecturer, and after switchToTiled gives tiled;
            // two users without video give audio; an empty list gives tiled.
            speaker != null && !tiledChosen -> LAYOUT_LECTURER
            list.isNotEmpty() && list.none { it.hasVideo } -> LAYOUT_AUDIO
            else -> LAYOUT_TILED
        })
    }

    fun speakerOf(list: List<RenderInfo>) = list.firstOrNull { it.type != RenderInfoType.Media }

    fun enableStatsDisplay(enable: Boolean) {
        statsDisplayEnable = enable
        update()
    }

    fun isStatsEnable(info: RenderInfo) = renderContext.isRenderStatsEnable(info.id)

    fun switchToTiled() {
        tiledChosen = true
        update()
    }

    fun stopScreenShare() {
        contextPool.screenContext.closeScreenSharing(null) { failureEvent.postValue(Event(it)) }
    }

    /** Does [operation] on the user of [info], as the participants page does. */
    fun dealUserOperation(info: RenderInfo, operation: UserOperation) {
        contextPool.usersContext.dealUserOperation(info.userInfo.userId, operation, null) { failureEvent.postValue(Event(it)) }
    }

    /** Renders the video of [info] into [container], or clears it when there is none. */
    fun renderVideo(info: RenderInfo, container: FrameLayout) {
        if (!info.hasVideo) {
            // Without video the container is emptied, so an earlier video does not stay in a
            // reused row.
            container.removeAllViews()
            return
        }
        val mediaContext = contextPool.mediaContext
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val mode = if (info.type == RenderInfoType.Media) RenderMode.HIDDEN else RenderMode.FIT
        mediaContext.subscriptVideo(info.userInfo.userId, info.streamId, mediaContext.createVideoTarget(container, params), mode, info.isMe)
            ?.let { failureEvent.postValue(Event(it)) }
    }

    override fun onCleared() {
        renderContext.unregisterEventHandler(renderEventHandler)
    }

    companion object {
        const val LAYOUT_TILED = 0
        const val LAYOUT_LECTURER = 1
        const val LAYOUT_AUDIO = 2
    }
}
