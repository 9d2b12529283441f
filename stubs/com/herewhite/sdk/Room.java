/* Stand-in for the whiteboard SDK, which is not served here (a renderer and its server): state kept in memory only. */
package com.herewhite.sdk;

import com.herewhite.sdk.domain.MemberState;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.RoomState;

/** A joined board room: member state, writable and device inputs, kept in memory. */
public class Room {
    private final RoomCallbacks callbacks;
    private MemberState memberState = new MemberState();
    private boolean writable;
    private boolean deviceInputsDisabled;
    private boolean cameraTransformDisabled;

    Room(RoomCallbacks callbacks, boolean writable) {
        this.callbacks = callbacks;
        this.writable = writable;
    }

    /** A copy, as the SDK hands out: changes reach the room only through setMemberState. */
    public MemberState getMemberState() {
        MemberState copy = new MemberState();
        copy.setCurrentApplianceName(memberState.getCurrentApplianceName());
        copy.setStrokeColor(memberState.getStrokeColor());
        return copy;
    }

    public void setMemberState(MemberState memberState) {
        this.memberState = memberState;
        RoomState state = new RoomState();
        state.memberState = getMemberState();
        callbacks.onRoomStateChanged(state);
    }

    public boolean getWritable() {
        return writable;
    }

    public void setWritable(boolean writable, Promise<Boolean> promise) {
        this.writable = writable;
        // Resolves the promise at once on the caller's thread and never calls catchEx, whereas the
        // SDK answers only after its server responds.
        promise.then(writable);
    }

    public void disableDeviceInputs(boolean disabled) {
        this.deviceInputsDisabled = disabled;
    }

    public void disableCameraTransform(boolean disabled) {
        this.cameraTransformDisabled = disabled;
    }

    /** Removes what is drawn on the board: nothing is drawn in this stand-in. */
    public void cleanScene(boolean retainPpt) {
    }

    public void disconnect() {
        callbacks.onPhaseChanged(RoomPhase.disconnected);
    }
}
