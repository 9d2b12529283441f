/*
 * Holds the bottom bar's state over the media, board and screen contexts of the static pool. On
 * every device event, mic and camera openness are read again from the media context and posted.
 * The left-second values take the event's code while a device is Approving, and 0 otherwise.
 * openBoard either fires boardOpened at once or sets boardOpening and waits for the board handler
 * to see sharing start. Both handlers are registered in init and unregistered in onCleared.
 */
package io.agora.meeting.ui.module.main.bottom

import androidx.lifecycle.MutableLiveData
import io.agora.meeting.context.BoardContext
import io.agora.meeting.context.MediaContext
import io.agora.meeting.context.bean.AudioRoute
import io.agora.meeting.context.bean.BoardPermission
import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.context.bean.LocalDeviceState
import io.agora.meeting.ui.R
import io.agora.meeting.ui.base.BaseViewModel
import io.agora.meeting.ui.base.Event
import io.agora.meeting.ui.framework.RootActivity

/**
 * The bottom bar's mic and camera: whether each is open, the seconds left while a request waits
 * for approval, and turning it on or off; the whiteboard and screen share of "More".
 */
class MainBottomVM : BaseViewModel() {
    private val mediaContext = RootActivity.contextPool!!.mediaContext
    private val boardContext = RootActivity.contextPool!!.boardContext
    private val screenContext = RootActivity.contextPool!!.screenContext

    val micOpen = MutableLiveData<Boolean>()
    val cameraOpen = MutableLiveData<Boolean>()
    val micLeftSecond = MutableLiveData(0)
    val cameraLeftSecond = MutableLiveData(0)
    /** The board share that I opened has started: time to enter the board page. */
    val boardOpened = MutableLiveData<Event<Boolean>>()
    /**
     * True from openBoard's request until sharing starts or the request fails; a share start is
     * sent to the board page only while it is true.
     */
    private var boardOpening = false

    private val mediaEventHandler = object : MediaContext.MediaEventHandler {
        override fun onLocalDeviceStateChanged(type: DeviceType, state: LocalDeviceState, code: Int) {
            updateDeviceStates()
            val leftSecond = if (type == DeviceType.Mic) micLeftSecond else cameraLeftSecond
            // code is taken as seconds only in the Approving state: Approving with 30 shows 30,
            // and Open resets the count to 0.
            leftSecond.postValue(if (state == LocalDeviceState.Approving) code else 0)
        }

        override fun onLocalAudioRouteChanged(route: AudioRoute) {}
    }

    private val boardEventHandler = object : BoardContext.BoardEventHandler {
        override fun onBoardStateChanged(boardSharing: Boolean) {
            // The flag is cleared before the event fires, so later share changes do not open the
            // page again.
            if (boardSharing && boardOpening) {
                boardOpening = false
                boardOpened.postValue(Event(true))
            }
        }

        override fun onBoardPermissionChanged(boardPermission: BoardPermission) {}
    }

    init {
        mediaContext.registerEventHandler(mediaEventHandler)
        boardContext.registerEventHandler(boardEventHandler)
        // The values are posted, not set, so the first ones arrive when the main thread next runs.
        updateDeviceStates()
    }

    private fun updateDeviceStates() {
        micOpen.postValue(mediaContext.getLocalDeviceState(DeviceType.Mic) == LocalDeviceState.Open)
        cameraOpen.postValue(mediaContext.getLocalDeviceState(DeviceType.Camera) == LocalDeviceState.Open)
    }

    fun switchDevice(type: DeviceType) {
        // Only Open counts as on; any other state, Approving included, leads to an open request.
        if (mediaContext.getLocalDeviceState(type) == LocalDeviceState.Open) {
            mediaContext.closeLocalDevice(type, null) { failureEvent.postValue(Event(it)) }
        } else {
            mediaContext.openLocalDevice(type, null) { failureEvent.postValue(Event(it)) }
        }
    }

    /** The titles of the "More" items that the contexts allow me now. */
    fun moreItems() = listOfNotNull(
        R.string.main_enter_whiteboard,
        when {
            !screenContext.isScreenSharing() -> R.string.main_share_screen
            screenContext.isScreenSharingByMyself() -> R.string.main_stop_screen
            else -> null
        },
        R.string.setting_title
    )

    /** Enters the board that is shared, or opens the board share and enters it once it starts. */
    fun openBoard() {
        if (boardContext.isBoardSharing()) {
            // The value is set directly, which needs the main thread, as a sheet click provides;
            // the page opens at once.
            boardOpened.value = Event(true)
            return
        }
        boardOpening = true
        boardContext.openBoardSharing(null) {
            // A failed request clears the flag, so a later share by someone else does not open the
            // page.
            boardOpening = false
            failureEvent.postValue(Event(it))
        }
    }

    fun switchScreenShare() {
        if (screenContext.isScreenSharingByMyself()) {
            screenContext.closeScreenSharing(null) { failureEvent.postValue(Event(it)) }
        } else {
            screenContext.openScreenSharing(null) { failureEvent.postValue(Event(it)) }
        }
    }

    override fun onCleared() {
        boardContext.unregisterEventHandler(boardEventHandler)
        mediaContext.unregisterEventHandler(mediaEventHandler)
    }
}
