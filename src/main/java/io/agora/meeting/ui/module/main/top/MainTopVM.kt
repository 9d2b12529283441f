/*
 * Keeps the top bar's room name and remaining time current, and turns the bar's taps into calls on
 * the media and room contexts or into events for MainTopUC. The room info is re-read every second
 * by a main-thread runnable started in init, and once more after the room is joined. onCleared
 * stops the runnable and unregisters the room handler. Failures from the switches and from closing
 * the room go out through failureEvent.
 */
package io.agora.meeting.ui.module.main.top

import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import io.agora.meeting.context.RoomContext
import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.context.bean.RoomClosedReason
import io.agora.meeting.context.bean.RoomInfo
import io.agora.meeting.context.bean.RoomJoinState
import io.agora.meeting.context.utils.TimeSyncUtil
import io.agora.meeting.ui.base.BaseViewModel
import io.agora.meeting.ui.base.Event
import io.agora.meeting.ui.framework.RootActivity

/**
 * The top bar: the room's name and remaining time, the audio route and camera switches, copying
 * the room's details and leaving.
 */
class MainTopVM : BaseViewModel() {
    /**
     * The pool must be set before this view model is created.
     */
    private val contextPool = RootActivity.contextPool!!
    /**
     * The main looper lets updateRoomInfo set LiveData values directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    val roomName = MutableLiveData<String>()
    val roomCountDownText = MutableLiveData<String>()
    val copyRoomInfoEvent = MutableLiveData<Event<RoomInfo>>()
    /** Asks to confirm leaving; true when I may close the room for all. */
    val leaveEvent = MutableLiveData<Event<Boolean>>()

    private val countDown = object : Runnable {
        override fun run() {
            updateRoomInfo()
            // Reposts itself each second, and only onCleared removes it.
            handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
        }
    }

    private val roomEventHandler = object : RoomContext.RoomEventHandler {
        override fun onRoomJoined(roomJoinState: RoomJoinState) {
            // Posted so that the value setters in updateRoomInfo run on the main thread.
            handler.post { updateRoomInfo() }
        }

        override fun onUserPermissionChanged(type: DeviceType, enable: Boolean) {}

        override fun onRoomClosed(roomClosedReason: RoomClosedReason) {}
    }

    init {
        contextPool.roomContext.registerEventHandler(roomEventHandler)
        // The first update runs at once, then again every second.
        countDown.run()
    }

    private fun updateRoomInfo() {
        // With no room info yet nothing changes, and the next tick tries again.
        val roomInfo = contextPool.roomContext.getRoomInfo() ?: return
        roomName.value = roomInfo.roomName
        // startTime is in milliseconds and durationS in seconds. For start 1,000,000, duration
        // 1800 s and synced now 1,600,000, 1,200,000 ms remain, which is 1200 s and shows as
        // "20:00". Past the end, the value is clamped to 0 and shows "00:00".
        val leftMillis = roomInfo.startTime + roomInfo.durationS * 1000 - TimeSyncUtil.INSTANCE.syncCurrentTimeMillis
        roomCountDownText.value = DateUtils.formatElapsedTime(maxOf(leftMillis, 0) / 1000)
    }

    fun switchMic() {
        // Any non-null result of the switch is passed on as a failure event.
        contextPool.mediaContext.switchLocalMic()?.let { failureEvent.value = Event(it) }
    }

    fun switchCamera() {
        contextPool.mediaContext.switchLocalCamera()?.let { failureEvent.value = Event(it) }
    }

    fun copyRoomInfo() {
        contextPool.roomContext.getRoomInfo()?.let { copyRoomInfoEvent.value = Event(it) }
    }

    fun clickLeave() {
        leaveEvent.value = Event(contextPool.roomContext.canCloseRoomOrNot())
    }

    fun leave() {
        contextPool.roomContext.leaveRoom()
    }

    /** Closes the room for all; its closing comes back to every member, me too, who then leave. */
    fun closeRoom() {
        // postValue, so the failure callback may come on any thread.
        contextPool.roomContext.closeRoom(null) { failureEvent.postValue(Event(it)) }
    }

    override fun onCleared() {
        // Stops the count-down before dropping the handler, so neither keeps running after the
        // view model is gone.
        handler.removeCallbacks(countDown)
        contextPool.roomContext.unregisterEventHandler(roomEventHandler)
    }
}
