/*
 * Wraps a custom peer message entity in an envelope with a command code, a version and a
 * timestamp. All four values are final and are read back through getters.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CMDPeerCustomMsg {
    public final int cmd;
    public final int version;
    /**
     * Stored as the long it is given; no unit or range is enforced, so 0 or a negative value is
     * accepted.
     */
    public final long timestamp;

    public final CMDPeerCustomMsgEntity getData() {
        return this.data;
    }

    public final CMDPeerCustomMsgEntity data;

    public final int getCmd() {
        return this.cmd;
    }

    public final int getVersion() {
        return this.version;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public CMDPeerCustomMsg(int cmd, int version, long timestamp, CMDPeerCustomMsgEntity data) {
        // Only data is null-checked. The other three arguments are never checked.
        Intrinsics.checkNotNullParameter(data, "data");
        this.cmd = cmd;
        this.version = version;
        this.timestamp = timestamp;
        this.data = data;
    }
}
