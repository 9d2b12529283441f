/*
 * An invitation received from another user, identified by the caller.
 */
package io.agora.rtm;

public interface RemoteInvitation {
    String getCallerId();
}
