/*
 * Mutable, non-final user record with null-checked identity strings, an int chat mute flag, and a
 * nullable boxed update time and state. The string setters reject null just as the constructor
 * does.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class CmdUserRes {
    /**
     * The fields are public, so assigning them directly skips the null checks in the constructor
     * and setters.
     */
    public String userUuid;
    public String userName;
    public String role;
    public int muteChat;
    /**
     * Boxed types let updateTime and state be absent as null, while muteChat always holds an int.
     */
    public Long updateTime;
    public Integer state;

    public CmdUserRes(String userUuid, String userName, String role, int muteChat, Long updateTime, Integer state) {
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

    public final String getRole() {
        return this.role;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getUserUuid() {
        return this.userUuid;
    }

    public final int getMuteChat() {
        return this.muteChat;
    }

    public final Integer getState() {
        return this.state;
    }

    public final Long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * No range check is made, so any int is accepted.
     */
    public final void setMuteChat(int muteChat) {
        this.muteChat = muteChat;
    }

    public final void setRole(String role) {
        Intrinsics.checkNotNullParameter(role, "<set-?>");
        this.role = role;
    }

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
