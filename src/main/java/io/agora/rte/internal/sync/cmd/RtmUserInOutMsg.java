package io.agora.rte.internal.sync.cmd;

import h.f.c.r;

import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.server.OnlineUserInfoWithStreams;

import j.p.c.j_2;

import java.util.List;

@Keep
public final class RtmUserInOutMsg {
    public final int total;
    public final List<OnlineUserInfoWithStreams> onlineUsers;
    public final List<OfflineUserInfoWithStreams> offlineUsers;
    /**
     * Only cause is not passed to j_2.c, so it may be null.
     */
    public final r cause;

    public RtmUserInOutMsg(int total, List<OnlineUserInfoWithStreams> onlineUsers, List<OfflineUserInfoWithStreams> offlineUsers, r cause) {
        j_2.c(onlineUsers, "onlineUsers");
        j_2.c(offlineUsers, "offlineUsers");
        this.total = total;
        this.onlineUsers = onlineUsers;
        this.offlineUsers = offlineUsers;
        this.cause = cause;
    }

    public final r getCause() {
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
