/*
 * Immutable batch of user presence changes: a total count, online users with their streams,
 * offline users, and an optional JSON cause. The constructor requires both user lists to be
 * non-null.
 */
package io.agora.rte.internal.sync.cmd;

import com.google.gson.JsonObject;

import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.server.OnlineUserInfoWithStreams;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Keep
public final class RtmUserInOutMsg {
    /**
     * total is stored as given and is not checked against the list sizes.
     */
    public final int total;
    public final List<OnlineUserInfoWithStreams> onlineUsers;
    public final List<OfflineUserInfoWithStreams> offlineUsers;
    /**
     * Only cause is not null-checked, so it may be null.
     */
    public final JsonObject cause;

    public RtmUserInOutMsg(int total, List<OnlineUserInfoWithStreams> onlineUsers, List<OfflineUserInfoWithStreams> offlineUsers, JsonObject cause) {
        // An empty list is accepted; only null throws.
        Intrinsics.checkNotNullParameter(onlineUsers, "onlineUsers");
        Intrinsics.checkNotNullParameter(offlineUsers, "offlineUsers");
        this.total = total;
        this.onlineUsers = onlineUsers;
        this.offlineUsers = offlineUsers;
        this.cause = cause;
    }

    public final JsonObject getCause() {
        return this.cause;
    }

    public final List<OfflineUserInfoWithStreams> getOfflineUsers() {
        return this.offlineUsers;
    }

    public final List<OnlineUserInfoWithStreams> getOnlineUsers() {
        return this.onlineUsers;
    }

    public final int getTotal() {
        return this.total;
    }
}
