package io.agora.rte.internal.server;

import io.agora.rte.annotation.Keep;

import j.p.c.j_2;

/**
 * Identity fields shared by user responses. All three are final, set once, and pass through j_2.c
 * first.
 */
@Keep
public class BaseUserInfoRes {
    public final String role;
    public final String userName;
    public final String userUuid;

    public BaseUserInfoRes(String userUuid, String userName, String role) {
        j_2.c(userUuid, "userUuid");
        j_2.c(userName, "userName");
        j_2.c(role, "role");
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
