/*
 * Mutable record of one user as sent by the server, with a chat mute flag alongside identity,
 * state and update time. Unlike BaseUserInfoRes, its identity fields can be reassigned, though the
 * setters keep them non-null.
 */
package io.agora.rte.internal.server;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

/**
 * User entry from the server. userUuid, userName and role are null-checked in the constructor and
 * in their setters. state and updateTime are boxed and may be null.
 */
@Keep
public class AgoraRteUserRes {
    /**
     * Plain int with no range check, so unlike state and updateTime it can never be null.
     */
    public int muteChat;
    public String role;
    public Integer state;
    public Long updateTime;
    public String userName;
    public String userUuid;

    /**
     * Argument order differs from field order: identity first, then muteChat, updateTime and
     * state.
     */
    public AgoraRteUserRes(String userUuid, String userName, String role, int muteChat, Long updateTime, Integer state) {
        Intrinsics.checkNotNullParameter(userUuid, "userUuid");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(role, "role");
        this.userUuid = userUuid;
        this.userName = userName;
        this.role = role;
        this.muteChat = muteChat;
        this.updateTime = updateTime;
        this.state = state;
    }

    public final int getMuteChat() {
        return this.muteChat;
    }

    public final String getRole() {
        return this.role;
    }

    public final Integer getState() {
        return this.state;
    }

    public final Long getUpdateTime() {
        return this.updateTime;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getUserUuid() {
        return this.userUuid;
    }

    public final void setMuteChat(int muteChat) {
        this.muteChat = muteChat;
    }

    public final void setRole(String role) {
        Intrinsics.checkNotNullParameter(role, "<set-?>");
        this.role = role;
    }

    /**
     * Accepts null, as the constructor does for state; setUpdateTime behaves the same for
     * updateTime.
     */
    public final void setState(Integer state) {
        this.state = state;
    }

    public final void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUserName(String userName) {
        Intrinsics.checkNotNullParameter(userName, "<set-?>");
        this.userName = userName;
    }

    public final void setUserUuid(String userUuid) {
        Intrinsics.checkNotNullParameter(userUuid, "<set-?>");
        this.userUuid = userUuid;
    }
}
