package io.agora.meeting.ui.module.board

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.agora.meeting.context.BoardContext
import io.agora.meeting.context.bean.BoardAppliance
import io.agora.meeting.context.bean.BoardPermission
import io.agora.meeting.ui.base.BaseViewModel
import io.agora.meeting.ui.base.Event
import io.agora.meeting.ui.framework.RootActivity

/**
 * The board: its sharing state and my permission on it, and the drawing tools, all through the
 * board context. Opening the screen opens the board share when none is open.
 */
class BoardVM : BaseViewModel() {
    private val boardContext = RootActivity.contextPool!!.boardContext

    private val boardPermission = MutableLiveData(boardContext.getBoardPermission())
    val boardSharing = MutableLiveData(boardContext.isBoardSharing())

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
        if (boardSharing.value != true) {
            boardContext.openBoardSharing({ boardSharing.postValue(true) }) { failureEvent.postValue(Event(it)) }
        }
    }

    fun getBoardPermission(): LiveData<BoardPermission> = boardPermission

    /** The board's view, an android View. */
    fun getBoardView() = boardContext.getWhiteBoardView(false)

    fun closeBoard() {
        boardContext.closeBoardSharing({ boardSharing.postValue(false) }) { failureEvent.postValue(Event(it)) }
    }

    fun applyBoard() {
        boardContext.applyBoardInteract(null) { failureEvent.postValue(Event(it)) }
    }

    fun quitBoard() {
        boardContext.cancelBoardInteract(null) { failureEvent.postValue(Event(it)) }
    }

    fun setAppliance(appliance: BoardAppliance) = report(boardContext.setAppliance(appliance))

    fun changeStrokeColor(rgb: IntArray) = report(boardContext.changeStrokeColor(*rgb))

    fun cleanBoard() = report(boardContext.cleanBoardContent())

    private fun report(error: Throwable?) {
        error?.let { failureEvent.value = Event(it) }
    }

    override fun onCleared() {
        boardContext.unregisterEventHandler(boardEventHandler)
    }
}
