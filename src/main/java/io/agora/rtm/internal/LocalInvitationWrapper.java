/*
 * Adapts a native outgoing call invitation to LocalInvitation. The native object stays reachable
 * in a public final field, and getCalleeId reads from it on every call.
 */
package io.agora.rtm.internal;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.jni.ILocalCallInvitation;
import io.agora.rtm.jni.IRtmCallManager;

public class LocalInvitationWrapper implements LocalInvitation {
    public final ILocalCallInvitation invitationNative;

    public LocalInvitationWrapper(ILocalCallInvitation invitationNative) {
        this.invitationNative = invitationNative;
    }

    /**
     * Returns null when the native call manager makes no invitation.
     */
    public static LocalInvitationWrapper create(IRtmCallManager callManager, String calleeId) {
        ILocalCallInvitation invitation = callManager.createLocalCallInvitation(calleeId);
        return (invitation == null) ? null : new LocalInvitationWrapper(invitation);
    }

    @Override
    public String getCalleeId() {
        return invitationNative.getCalleeId();
    }
}
