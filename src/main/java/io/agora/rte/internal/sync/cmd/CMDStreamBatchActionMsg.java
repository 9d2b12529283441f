/*
 * Groups several stream actions that are reported together with one operator and an optional JSON
 * cause. streams and operator must be non-null, while cause may be null.
 */
package io.agora.rte.internal.sync.cmd;

import com.google.gson.JsonObject;

import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.server.AgoraRteFromUserRes;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Keep
public final class CMDStreamBatchActionMsg {
    /**
     * Stored as passed and not copied, so later changes the caller makes to the list show through
     * getStreams(). An empty list is accepted.
     */
    public final List<CMDStreamActionMsg> streams;
    public final AgoraRteFromUserRes operator;
    public final JsonObject cause;

    public CMDStreamBatchActionMsg(List<CMDStreamActionMsg> streams, AgoraRteFromUserRes operator, JsonObject cause) {
        Intrinsics.checkNotNullParameter(streams, "streams");
        Intrinsics.checkNotNullParameter(operator, "operator");
        this.streams = streams;
        this.operator = operator;
        this.cause = cause;
    }

    public final JsonObject getCause() {
        return this.cause;
    }

    public final AgoraRteFromUserRes getOperator() {
        return this.operator;
    }

    public final List<CMDStreamActionMsg> getStreams() {
        return this.streams;
    }
}
