package io.agora.rte.internal.sync.cmd;

import io.agora.rte.AgoraRteUserInfo;
import io.agora.rte.annotation.Keep;

import j.p.c.j_2;

/**
 * This mirrors CMDCustomPeerMessage, but carries an AgoraRteUserInfo sender instead of a
 * CMDSimpleUserInfo.
 */
@Keep
public final class CMDPeerCustomMsgEntity {
    public final AgoraRteUserInfo fromUser;
    public final String message;

    public CMDPeerCustomMsgEntity(AgoraRteUserInfo fromUser, String message) {
        // Both arguments go through j_2.c before either field is set.
        j_2.c(fromUser, "fromUser");
        j_2.c(message, "message");
        this.fromUser = fromUser;
        this.message = message;
    }

    public final AgoraRteUserInfo getFromUser() {
        return this.fromUser;
    }

    public final String getMessage() {
        return this.message;
    }
}
