/*
 * Base holder for a room of type T whose promise, once resolved, stores the room and replays
 * settings cached while it was absent.
 */
package app.whiteboard.room;

import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.SDKError;

public abstract class RoomHolder<T> {
    /**
     * Null until the promise resolves; the PendingRoomState setters use it to choose between
     * applying and caching.
     */
    public T room;
    public Promise<T> roomPromise = new Promise<T>() {
        /**
         * 白板房间就绪后，应用之前缓存的设置
         * @param whiteboardRoom
         */
        @Override
        public void then(T whiteboardRoom) {

            RoomHolder.this.room = whiteboardRoom;
            // The holder must be a PendingRoomState, or this cast throws.
            PendingRoomState state = (PendingRoomState) RoomHolder.this;

            if (state.applianceName != null) {
                // The room is now set, so the setter pushes the cached value to the room instead
                // of caching it again; if the resolved room is null it just stores it again.
                state.setApplianceName(state.applianceName);
            }
            if (state.strokeColor != null) {
                state.setStrokeColor(state.strokeColor);
            }

            if (state.deviceInputsDisabled != null) {
                boolean disabled = state.deviceInputsDisabled;
                if (state.room != null) {
                    state.room.disableDeviceInputs(disabled);
                }
                state.deviceInputsDisabled = disabled;
            }

            if (state.cameraTransformDisabled != null) {
                boolean disabled = state.cameraTransformDisabled;
                if (state.room != null) {
                    state.room.disableCameraTransform(disabled);
                }
                state.cameraTransformDisabled = disabled;
            }

            if (state.writable != null) {
                boolean writable = state.writable;
                if (state.room != null) {
                    // The result of setWritable goes to a callback that does nothing with it.
                    state.room.setWritable(writable, new SetWritableCallback(state));
                }
                state.writable = writable;
            }
        }

        @Override
        public void catchEx(SDKError t) {

        }
    };
}
