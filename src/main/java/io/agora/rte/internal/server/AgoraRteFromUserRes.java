/*
 * Carries the user a stream came from and turns that identity into an InternalAgoraRteUserInfo.
 * The setters let the values change, but none can become null.
 */
package io.agora.rte.internal.server;

import io.agora.rte.InternalAgoraRteUserInfo;
import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identity of a stream's owner. All three fields are null-checked, both in the constructor and in
 * every setter.
 */
@Keep
public final class AgoraRteFromUserRes {
    public String userUuid;
    public String userName;
    public String role;

    public AgoraRteFromUserRes(String userUuid, String userName, String role) {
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

    public final void setRole(String role) {
        Intrinsics.checkNotNullParameter(role, "<set-?>");
        this.role = role;
    }

    public final void setUserName(String userName) {
        Intrinsics.checkNotNullParameter(userName, "<set-?>");
        this.userName = userName;
    }

    public final void setUserUuid(String userUuid) {
        Intrinsics.checkNotNullParameter(userUuid, "<set-?>");
        this.userUuid = userUuid;
    }

    /**
     * Only the identity is filled in: stream uuid, user properties and update time are passed as
     * null, unlike SnapshotSceneUserRes.toAgoraRteUserInfo, which supplies all three. Each call
     * builds a new info from the current field values.
     */
    public final InternalAgoraRteUserInfo toAgoraRteUserInfo() {
        return new InternalAgoraRteUserInfo(this.userUuid, this.userName, this.role, null, null, null);
    }
}
