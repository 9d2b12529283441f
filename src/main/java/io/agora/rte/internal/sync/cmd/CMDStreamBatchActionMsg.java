package io.agora.rte.internal.sync.cmd;

import h.f.c.r;

import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.server.AgoraRteFromUserRes;

import j.p.c.j_2;

import java.util.List;

/**
 * streams is kept by reference, so the getter returns the caller's original list.
 */
@Keep
public final class CMDStreamBatchActionMsg {
    public final List<CMDStreamActionMsg> streams;
    public final AgoraRteFromUserRes operator;
    public final r cause;

    public CMDStreamBatchActionMsg(List<CMDStreamActionMsg> streams, AgoraRteFromUserRes operator, r cause) {
        // streams and operator are checked. cause is stored unchecked.
        j_2.c(streams, "streams");
        j_2.c(operator, "operator");
        this.streams = streams;
        this.operator = operator;
        this.cause = cause;
    }

    public final r getCause() {
        return this.cause;
    }

    public final AgoraRteFromUserRes getOperator() {
        return this.operator;
    }

    public final List<CMDStreamActionMsg> getStreams() {
        return this.streams;
    }
}
