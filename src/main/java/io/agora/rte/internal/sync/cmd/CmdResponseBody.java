/*
 * Generic envelope for a command: command number, version, timestamp, sequence, and a payload of
 * type T. CmdUtil parses JSON into it with a Gson TypeToken, so data is built as the concrete T.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

@Keep
public final class CmdResponseBody<T> {
    /**
     * cmd is the only mutable field, changed through setCmd.
     */
    public int cmd;
    public final int version;
    public final long ts;
    public final int sequence;
    public final T data;

    public CmdResponseBody(int cmd, int version, long ts, int sequence, T data) {
        this.cmd = cmd;
        this.version = version;
        this.ts = ts;
        this.sequence = sequence;
        this.data = data;
    }

    public final int getCmd() {
        return this.cmd;
    }

    public final T getData() {
        return this.data;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final long getTs() {
        return this.ts;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setCmd(int cmd) {
        this.cmd = cmd;
    }

}
