/*
 * Reports a change to a user's state: the user's uuid, name and role, a chat mute code, the update
 * time, the operator who made the change and an optional JSON cause. All fields are final and are
 * set once by the constructor.
 */
package io.agora.rte.internal.sync.cmd;

import com.google.gson.JsonObject;

import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.server.AgoraRteUserRes;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CMDUserStateMsg {

    /**
     * An int code rather than a boolean; the class does not restrict its values.
     */
    public final int muteChat;

    public final int getMuteChat() {
        return this.muteChat;
    }


    /**
     * Stored as the raw long received; the class neither validates nor converts it.
     */
    public final long updateTime;

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final AgoraRteUserRes operator;

    public final AgoraRteUserRes getOperator() {
        return this.operator;
    }

    public final JsonObject cause;

    public final JsonObject getCause() {
        return this.cause;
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

    public final String userUuid;
    public final String userName;
    public final String role;

    /**
     * Every reference argument except cause is null-checked before any field is set.
     */
    public CMDUserStateMsg(String userUuid, String userName, String role, int muteChat, long updateTime, AgoraRteUserRes operator, JsonObject cause) {
        // The checks run in the order userUuid, userName, role, operator, so the first null among
        // them decides which name the exception reports.
        Intrinsics.checkNotNullParameter(userUuid, "userUuid");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(operator, "operator");
        this.userUuid = userUuid;
        this.userName = userName;
        this.role = role;
        this.muteChat = muteChat;
        this.updateTime = updateTime;
        this.operator = operator;
        this.cause = cause;
    }
}
