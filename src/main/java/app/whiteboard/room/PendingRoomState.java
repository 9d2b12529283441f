/*
 * Holds whiteboard settings until a room is ready: the appliance and stroke color setters write
 * straight to the live room once one is set, and otherwise cache the value in fields. The
 * inherited room promise later applies those cached fields, along with the three Boolean flags, to
 * the room. Room callbacks are accepted but ignored.
 */
package app.whiteboard.room;

import android.os.Handler;
import android.os.Looper;

import com.herewhite.sdk.Room;
import com.herewhite.sdk.RoomCallbacks;
import com.herewhite.sdk.domain.MemberState;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.RoomState;

public class PendingRoomState extends RoomHolder<Room> implements RoomCallbacks {
    /**
     * Bound to the main thread's looper at construction.
     */
    public Handler handler;
    public String applianceName;
    public int[] strokeColor;
    /**
     * Boxed so null can mean not set; only non-null flags are applied when the room arrives.
     */
    public Boolean deviceInputsDisabled;
    public Boolean cameraTransformDisabled;
    public Boolean writable;
    
    public PendingRoomState() {
        this.handler = new Handler(Looper.getMainLooper());
    }
    
    public void setApplianceName(String applianceName) {
        if (this.room != null) {
            // Read, change one field, write back, so the other member state fields are kept as
            // they are.
            MemberState memberState = this.room.getMemberState();
            memberState.setCurrentApplianceName(applianceName);
            room.setMemberState(memberState);
        } else {
            this.applianceName = applianceName;
        }
    }
    
    public void setStrokeColor(int[] color) {
        if (this.room != null) {
            MemberState memberState = this.room.getMemberState();
            memberState.setStrokeColor(color);
            room.setMemberState(memberState);
        } else {
            this.strokeColor = color;
        }
    }
    
    @Override
    public void onPhaseChanged(RoomPhase phase) {
    
    }
    
    @Override
    public void onDisconnectWithError(Exception e) {
    
    }
    
    @Override
    public void onKickedWithReason(String reason) {
    
    }
    
    @Override
    public void onCatchErrorWhenAppendFrame(long userId, Exception error) {
    
    }
    
    @Override
    public void onRoomStateChanged(RoomState modifyState) {
    
    }
    
    @Override
    public void onCanUndoStepsUpdate(long canUndoSteps) {
    
    }
    
    @Override
    public void onCanRedoStepsUpdate(long canRedoSteps) {
    
    }
}
