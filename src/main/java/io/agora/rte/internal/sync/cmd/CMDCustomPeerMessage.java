/*
 * Pairs a custom peer message's text with the CMDSimpleUserInfo of its sender, in final fields
 * that cannot change after construction.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CMDCustomPeerMessage {
    public final CMDSimpleUserInfo fromUser;
    /**
     * The message text as given; the constructor rejects null but accepts an empty string.
     */
    public final String message;

    public CMDCustomPeerMessage(CMDSimpleUserInfo fromUser, String message) {
        // Each argument is null-checked under its own name before any field is assigned.
        Intrinsics.checkNotNullParameter(fromUser, "fromUser");
        Intrinsics.checkNotNullParameter(message, "message");
        this.fromUser = fromUser;
        this.message = message;
    }

    public final CMDSimpleUserInfo getFromUser() {
        return this.fromUser;
    }

    public final String getMessage() {
        return this.message;
    }
}
