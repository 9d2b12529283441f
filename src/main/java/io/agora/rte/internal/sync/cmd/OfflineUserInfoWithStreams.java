/*
 * Extends the base user record with an operator, a stream uuid, the user's streams and a property
 * map. toAgoraRteUserInfo combines the inherited identity and update time with the stream uuid and
 * properties. operator and streams are not null-checked and may be null.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.InternalAgoraRteUserInfo;
import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.server.AgoraRteBaseStreamRes;
import io.agora.rte.internal.server.AgoraRteUserRes;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

@Keep
public final class OfflineUserInfoWithStreams extends AgoraRteUserRes {
    public final CmdUserInfo operator;
    public final String streamUuid;
    public final List<AgoraRteBaseStreamRes> streams;
    public final Map<String, Object> userProperties;

    public OfflineUserInfoWithStreams(String userUuid, String userName, String role, int muteChat, Long updateTime, int state, CmdUserInfo operator, String streamUuid, List<AgoraRteBaseStreamRes> streams, Map<String, Object> userProperties) {
        // Java requires super to run first, so the null checks below run only after the base
        // constructor has already received the values.
        super(userUuid, userName, role, muteChat, updateTime, state);
        Intrinsics.checkNotNullParameter(userUuid, "userUuid");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(streamUuid, "streamUuid");
        Intrinsics.checkNotNullParameter(userProperties, "userProperties");
        this.operator = operator;
        this.streamUuid = streamUuid;
        this.streams = streams;
        this.userProperties = userProperties;
    }

    public final CmdUserInfo getOperator() {
        return this.operator;
    }

    public final String getStreamUuid() {
        return this.streamUuid;
    }

    public final List<AgoraRteBaseStreamRes> getStreams() {
        return this.streams;
    }

    public final Map<String, Object> getUserProperties() {
        return this.userProperties;
    }

    public final InternalAgoraRteUserInfo toAgoraRteUserInfo() {
        // Unlike CmdUserInfo's conversion, this takes the update time from the record rather than
        // fixing it at 0.
        return new InternalAgoraRteUserInfo(getUserUuid(), getUserName(), getRole(), this.streamUuid, this.userProperties, getUpdateTime());
    }
}
