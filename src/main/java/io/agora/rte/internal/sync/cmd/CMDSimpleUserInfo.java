/*
 * Identifies a user by uuid, name and role, and serves as the sender in CMDCustomPeerMessage.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

/**
 * All three strings are null-checked, and no field has a setter.
 */
@Keep
public final class CMDSimpleUserInfo {
    public final String userUuid;
    public final String userName;
    public final String role;

    /**
     * The checks run in parameter order, so when several arguments are null the exception names
     * userUuid first. Empty strings pass.
     */
    public CMDSimpleUserInfo(String userUuid, String userName, String role) {
        Intrinsics.checkNotNullParameter(userUuid, "userUuid");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(role, "role");
        this.userUuid = userUuid;
        this.userName = userName;
        this.role = role;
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
}
