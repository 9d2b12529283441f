/*
 * Stateless callback that tells a room-change observer the room has closed.
 */
package io.agora.meeting.core.provider

object RoomClosedAction : (RteProvider.RoomChangeObserver) -> Unit {
    override fun invoke(observer: RteProvider.RoomChangeObserver) {
        observer.onRoomClosed()
    }

}
