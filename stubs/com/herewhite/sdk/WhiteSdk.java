/* Stand-in for the whiteboard SDK, which is not served here (a renderer and its server): state kept in memory only. */
package com.herewhite.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;

/** Joins board rooms: the room is handed to the promise on the main thread, after the call. */
public class WhiteSdk {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WhiteSdk(WhiteboardView view, Context context, WhiteSdkConfiguration configuration) {
    }

    public void joinRoom(RoomParams params, RoomCallbacks callbacks, Promise<Room> promise) {
        // Every uuid and token joins here, whereas the SDK reports a failed join through catchEx.
        handler.post(() -> {
            callbacks.onPhaseChanged(RoomPhase.connected);
            promise.then(new Room(callbacks, params.isWritable()));
        });
    }
}
