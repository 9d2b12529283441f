/*
 * An invitation this user sends, identified by the callee's id.
 */
package io.agora.rtm;

public interface LocalInvitation {
    String getCalleeId();
}
