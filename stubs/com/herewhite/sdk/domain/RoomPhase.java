/* Stand-in for the whiteboard SDK, which is not served here (a renderer and its server): state kept in memory only. */
package com.herewhite.sdk.domain;

public enum RoomPhase {
    /**
     * The SDK also has a reconnecting phase.
     */
    connecting, connected, disconnecting, disconnected
}
