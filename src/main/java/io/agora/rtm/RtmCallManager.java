/*
 * Drives call invitations: create one for a callee, then send or cancel it, or accept or refuse
 * one received. Each call reports through its ResultCallback, and the later steps arrive as events
 * to the listener set here.
 */
package io.agora.rtm;

public abstract class RtmCallManager {
    public abstract void setEventListener(RtmCallEventListener listener);

    public abstract LocalInvitation createLocalInvitation(String calleeId);

    public abstract void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback);

    public abstract void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback);

    public abstract void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback);

    public abstract void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback);
}
