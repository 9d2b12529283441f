/*
 * Mirrors the board context for the whiteboard page. It registers a handler at creation and seeds
 * boardSharing and boardPermission from the context; after that, the handler keeps both in step
 * with postValue until onCleared unregisters it. The tool, colour and clean calls return an error
 * or null, and an error becomes a failureEvent at once. Close, apply and quit report failures
 * through callbacks, which post them.
 */
package io.agora.meeting.ui.module.board

import android.graphics.Color
import android.view.View
import androidx.lifecycle.MutableLiveData
import io.agora.meeting.context.BoardContext
import io.agora.meeting.context.bean.BoardAppliance
import io.agora.meeting.context.bean.BoardPermission
import io.agora.meeting.ui.base.BaseViewModel
import io.agora.meeting.ui.base.Event
import io.agora.meeting.ui.framework.RootActivity

/**
 * The whiteboard page: the board's view, whether it is shared, my permission on it, and the
 * drawing tools, colour and clean, each through the board context.
 */
class BoardVM : BaseViewModel() {
    /**
     * RootActivity.contextPool must be set before this view model is created, or the !! throws.
     */
    private val boardContext = RootActivity.contextPool!!.boardContext

    val boardPermission = MutableLiveData<BoardPermission>()
    val boardSharing = MutableLiveData<Boolean>()

    private val boardEventHandler = object : BoardContext.BoardEventHandler {
        override fun onBoardStateChanged(boardSharing: Boolean) {
            this@BoardVM.boardSharing.postValue(boardSharing)
        }

        override fun onBoardPermissionChanged(boardPermission: BoardPermission) {
            this@BoardVM.boardPermission.postValue(boardPermission)
        }
    }

    init {
        boardContext.registerEventHandler(boardEventHandler)
        // The values are set directly after registering, so the page has a state before the first
        // callback.
        boardSharing.value = boardContext.isBoardSharing()
        boardPermission.value = boardContext.getBoardPermission()
    }

    fun getBoardView() = boardContext.getWhiteBoardView(false) as View

    /**
     * The context gives the colour as three components, and Color.rgb packs them: [255, 0, 0]
     * becomes opaque red, 0xFFFF0000.
     */
    fun getStrokeColor(): Int = boardContext.getStrokeColor().let { Color.rgb(it[0], it[1], it[2]) }

    fun setAppliance(appliance: BoardAppliance) {
        boardContext.setAppliance(appliance)?.let { failureEvent.value = Event(it) }
    }

    fun changeStrokeColor(color: Int) {
        boardContext.changeStrokeColor(Color.red(color), Color.green(color), Color.blue(color))
            ?.let { failureEvent.value = Event(it) }
    }

    fun cleanBoard() {
        boardContext.cleanBoardContent()?.let { failureEvent.value = Event(it) }
    }

    fun closeBoard() {
        boardContext.closeBoardSharing(null) { failureEvent.postValue(Event(it)) }
    }

    fun applyBoard() {
        boardContext.applyBoardInteract(null) { failureEvent.postValue(Event(it)) }
    }

    fun quitBoard() {
        boardContext.cancelBoardInteract(null) { failureEvent.postValue(Event(it)) }
    }

    override fun onCleared() {
        boardContext.unregisterEventHandler(boardEventHandler)
    }
}
