/*
 * One sequenced entry holding its sequence number, command code, version and typed payload, all
 * final and set once. Nothing is null-checked, so data may be null, and the numbers are stored
 * without validation.
 */
package io.agora.rte.internal.server;

import io.agora.rte.annotation.Keep;

@Keep
public final class SequenceRes<T> {
    public final int cmd;
    public final T data;
    public final int sequence;
    public final int version;

    public SequenceRes(int sequence, int cmd, int version, T data) {
        this.sequence = sequence;
        this.cmd = cmd;
        this.version = version;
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

    public final int getVersion() {
        return this.version;
    }
}
