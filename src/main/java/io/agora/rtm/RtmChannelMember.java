/*
 * A channel member, given by user id and channel id.
 */
package io.agora.rtm;

public abstract class RtmChannelMember {
    public abstract String getUserId();

    public abstract String getChannelId();
}
