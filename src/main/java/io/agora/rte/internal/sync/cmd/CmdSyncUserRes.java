/*
 * Immutable record of one user in a sync result: identity strings, chat mute flag, property map,
 * update time, state and the user's streams. The constructor null-checks the three strings and the
 * property map but not streams, so getStreams may return null.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

@Keep
public final class CmdSyncUserRes {
    public final String userName;
    public final String userUuid;
    public final String role;
    public final int muteChat;
    public final Map<String, Object> userProperties;
    public final long updateTime;
    public final int state;
    public final List<CMDSyncStreamRes> streams;

    public CmdSyncUserRes(String userName, String userUuid, String role, int muteChat, Map<String, ? extends Object> userProperties, long updateTime, int state, List<CMDSyncStreamRes> streams) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(userUuid, "userUuid");
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(userProperties, "userProperties");
        this.userName = userName;
        this.userUuid = userUuid;
        this.role = role;
        this.muteChat = muteChat;
        // The unchecked cast only retypes the reference, so the caller's own map object is stored
        // and later changes to it show through getUserProperties.
        this.userProperties = (Map<String, Object>) userProperties;
        this.updateTime = updateTime;
        this.state = state;
        this.streams = streams;
    }

    public final int getMuteChat() {
        return this.muteChat;
    }

    public final String getRole() {
        return this.role;
    }

    public final int getState() {
        return this.state;
    }

    public final List<CMDSyncStreamRes> getStreams() {
        return this.streams;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final Map<String, Object> getUserProperties() {
        return this.userProperties;
    }

    public final String getUserUuid() {
        return this.userUuid;
    }
}
