/*
 * Reports an action on one stream. It reuses AgoraRteStreamRes for the stream's fromUser,
 * identity, source types, states and update time, and adds an int action code and the operator who
 * performed the action. Lists of these objects make up CMDStreamBatchActionMsg.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.server.AgoraRteFromUserRes;
import io.agora.rte.internal.server.AgoraRteStreamRes;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CMDStreamActionMsg extends AgoraRteStreamRes {


    /**
     * The action code is passed through unchecked; no set of allowed values is enforced here.
     */
    public final int action;
    public final AgoraRteFromUserRes operator;

    public final int getAction() {
        return this.action;
    }

    public final AgoraRteFromUserRes getOperator() {
        return this.operator;
    }

    public CMDStreamActionMsg(AgoraRteFromUserRes fromUser, String streamUuid, final String streamName, int videoSourceType, int audioSourceType, int videoState, int audioState, int action, long updateTime, AgoraRteFromUserRes operator) {
        // Java requires super first, so the stream fields are stored before fromUser and
        // streamUuid are null-checked. The last superclass argument is always null here.
        super(fromUser, streamUuid, streamName, videoSourceType, audioSourceType, videoState, audioState, updateTime, null);
        Intrinsics.checkNotNullParameter(fromUser, "fromUser");
        Intrinsics.checkNotNullParameter(streamUuid, "streamUuid");
        Intrinsics.checkNotNullParameter(operator, "operator");
        this.action = action;
        this.operator = operator;
    }
}
