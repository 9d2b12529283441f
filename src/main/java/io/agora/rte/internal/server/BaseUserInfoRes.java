/*
 * Holds the user identity shared by SceneEntryUserRes and SnapshotSceneUserRes. Subclasses pass it
 * up first and read it back through the getters, as SnapshotSceneUserRes does when it stamps its
 * identity on each stream and on its user info.
 */
package io.agora.rte.internal.server;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identity fields shared by user responses. All three are final, set once, and are null-checked
 * first.
 */
@Keep
public class BaseUserInfoRes {
    public final String role;
    public final String userName;
    public final String userUuid;

    public BaseUserInfoRes(String userUuid, String userName, String role) {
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
