/* Stand-in for the whiteboard SDK, which is not served here (a renderer and its server): state kept in memory only. */
package com.herewhite.sdk;

public class RoomParams {
    public final String uuid;
    public final String roomToken;
    private boolean writable = true;

    public RoomParams(String uuid, String roomToken) {
        this.uuid = uuid;
        this.roomToken = roomToken;
    }

    public boolean isWritable() {
        return writable;
    }

    public void setWritable(boolean writable) {
        this.writable = writable;
    }
}
