/*
 * Carries one custom peer message as the data payload of CMDPeerCustomMsg: the sender as an
 * AgoraRteUserInfo, plus the text.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.AgoraRteUserInfo;
import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CMDPeerCustomMsgEntity {
    /**
     * CMDCustomPeerMessage types its sender as CMDSimpleUserInfo, but the sender here is typed as
     * AgoraRteUserInfo.
     */
    public final AgoraRteUserInfo fromUser;
    public final String message;

    public CMDPeerCustomMsgEntity(AgoraRteUserInfo fromUser, String message) {
        // Both arguments are null-checked before either field is set.
        Intrinsics.checkNotNullParameter(fromUser, "fromUser");
        Intrinsics.checkNotNullParameter(message, "message");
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
