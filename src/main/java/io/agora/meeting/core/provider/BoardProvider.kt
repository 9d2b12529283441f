package io.agora.meeting.core.provider

import android.content.Context
import android.view.View
import io.agora.meeting.context.bean.BoardAppliance

/**
 * The whiteboard of a board share: its view and its drawing settings.
 */
class BoardProvider(private val context: Context) {
    private var boardView: View? = null
    private var appliance = BoardAppliance.pencil
    private var strokeColor = intArrayOf(0, 0, 0)
    private var writable = false

    fun getBoardView(forceCreate: Boolean): Any {
        val view = boardView
        if (view != null && !forceCreate) return view
        return View(context).also { boardView = it }
    }

    fun joinBoard(appIdentifier: String?, boardId: String?, boardToken: String?, writable: Boolean) {
        this.writable = writable
    }

    fun leaveBoard() {
        boardView = null
    }

    fun setWritable(writable: Boolean) {
        this.writable = writable
    }

    fun setAppliance(appliance: BoardAppliance) {
        this.appliance = appliance
    }

    fun setStrokeColor(color: IntArray) {
        strokeColor = color
    }

    fun getBoardStrokeColor(): IntArray = strokeColor

    fun cleanBoard() {
    }
}
