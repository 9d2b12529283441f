/*
 * Promise handed to the room's setWritable call; it takes the state but ignores it, the result and
 * any error.
 */
package app.whiteboard.room;

import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.SDKError;

/**
 * setWritable 的回调，结果被忽略
 */
public class SetWritableCallback implements Promise<Boolean> {

    public SetWritableCallback(PendingRoomState state) {

    }

    @Override
    public void then(Boolean isWritable) {

    }
    
    @Override
    public void catchEx(SDKError t) {
    
    }
}
