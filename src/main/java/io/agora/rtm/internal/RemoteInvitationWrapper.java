/*
 * Adapts a native received call invitation to RemoteInvitation; getCallerId reads from the native
 * object, which is kept in a public final field.
 */
package io.agora.rtm.internal;

import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.jni.IRemoteCallInvitation;

public class RemoteInvitationWrapper implements RemoteInvitation {
    public final IRemoteCallInvitation invitationNative;

    public RemoteInvitationWrapper(IRemoteCallInvitation invitationNative) {
        this.invitationNative = invitationNative;
    }

    @Override
    public String getCallerId() {
        return invitationNative.getCallerId();
    }
}
