package io.agora.meeting.ui.module.main.bottom

import androidx.lifecycle.MutableLiveData
import io.agora.meeting.context.MediaContext
import io.agora.meeting.context.bean.AudioRoute
import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.context.bean.LocalDeviceState
import io.agora.meeting.ui.base.BaseViewModel
import io.agora.meeting.ui.base.Event
import io.agora.meeting.ui.framework.RootActivity

/**
 * The bottom bar's mic and camera: whether each is open, and turning it on or off.
 */
class MainBottomVM : BaseViewModel() {
    private val mediaContext = RootActivity.contextPool!!.mediaContext

    val micOpen = MutableLiveData<Boolean>()
    val cameraOpen = MutableLiveData<Boolean>()

    private val mediaEventHandler = object : MediaContext.MediaEventHandler {
        override fun onLocalDeviceStateChanged(type: DeviceType, state: LocalDeviceState, code: Int) {
            updateDeviceStates()
        }

        override fun onLocalAudioRouteChanged(route: AudioRoute) {}
    }

    init {
        mediaContext.registerEventHandler(mediaEventHandler)
        updateDeviceStates()
    }

    private fun updateDeviceStates() {
        micOpen.postValue(mediaContext.getLocalDeviceState(DeviceType.Mic) == LocalDeviceState.Open)
        cameraOpen.postValue(mediaContext.getLocalDeviceState(DeviceType.Camera) == LocalDeviceState.Open)
    }

    fun switchDevice(type: DeviceType) {
        if (mediaContext.getLocalDeviceState(type) == LocalDeviceState.Open) {
            mediaContext.closeLocalDevice(type, null) { failureEvent.postValue(Event(it)) }
        } else {
            mediaContext.openLocalDevice(type, null) { failureEvent.postValue(Event(it)) }
        }
    }

    override fun onCleared() {
        mediaContext.unregisterEventHandler(mediaEventHandler)
    }
}
