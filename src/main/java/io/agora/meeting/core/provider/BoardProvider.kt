/*
 * Holds one whiteboard view and the state of the room shown in it. setWritable, setAppliance and
 * setStrokeColor send their settings to the current roomState. joinBoard creates the SDK on the
 * existing view and joins with that state as the room's callback target. leaveBoard disconnects
 * and starts a fresh state. The stroke color is also kept here, so it survives leaveBoard and is
 * applied again on the next join.
 */
package io.agora.meeting.core.provider

import android.content.Context
import app.whiteboard.room.PendingRoomState
import app.whiteboard.room.SetWritableCallback
import app.whiteboard.view.InterceptableWhiteboardView
import com.herewhite.sdk.RoomParams
import com.herewhite.sdk.WhiteSdk
import com.herewhite.sdk.WhiteSdkConfiguration
import io.agora.meeting.context.bean.BoardAppliance

/**
 * The whiteboard of a board share: its view and its room. Settings made before the room arrives
 * wait in a PendingRoomState, which applies them when the room joins.
 */
class BoardProvider(private val context: Context) {
    private var boardView: InterceptableWhiteboardView? = null
    var roomState = PendingRoomState()
        private set
    private var strokeColor = intArrayOf(0, 0, 0)

    fun getBoardView(forceCreate: Boolean): Any {
        val view = boardView
        // With forceCreate true, a new view is always built and replaces the kept one, even when a
        // view exists.
        if (view != null && !forceCreate) return view
        return InterceptableWhiteboardView(context).also { boardView = it }
    }

    fun joinBoard(appIdentifier: String?, boardId: String?, boardToken: String?, writable: Boolean) {
        val view = getBoardView(false) as InterceptableWhiteboardView
        val state = roomState
        // Writable and stroke color are set on the state before joining, so the room starts with
        // them.
        state.writable = writable
        state.setStrokeColor(strokeColor)
        val params = RoomParams(boardId, boardToken).also { it.isWritable = writable }
        WhiteSdk(view, context, WhiteSdkConfiguration(appIdentifier)).joinRoom(params, state, state.roomPromise)
    }

    fun leaveBoard() {
        // A fresh state forgets writable and appliance; only the stroke color is restored, in
        // joinBoard.
        roomState.room?.disconnect()
        roomState = PendingRoomState()
    }

    fun setWritable(writable: Boolean) {
        val room = roomState.room
        if (room != null) {
            // With a room present, the change goes through the SDK and its answer goes to
            // roomState; without one, the value is stored until the join.
            room.setWritable(writable, SetWritableCallback(roomState))
        } else {
            roomState.writable = writable
        }
    }

    fun setAppliance(appliance: BoardAppliance) {
        roomState.setApplianceName(appliance.name)
    }

    fun setStrokeColor(color: IntArray) {
        strokeColor = color
        roomState.setStrokeColor(color)
    }

    fun getBoardStrokeColor(): IntArray = strokeColor

    fun cleanBoard() {
        roomState.room?.cleanScene(true)
    }
}
