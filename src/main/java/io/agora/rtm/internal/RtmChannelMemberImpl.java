/*
 * Plain holder pairing a user id with a channel id. It is filled either from a native member
 * object or from the two strings directly, and the getters return them unchanged.
 */
package io.agora.rtm.internal;

import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.jni.IChannelMember;

public class RtmChannelMemberImpl extends RtmChannelMember {
    public String mUserId;
    public String mChannelId;

    public RtmChannelMemberImpl(IChannelMember member) {
        mUserId = member.getUserId();
        mChannelId = member.getChannelId();
    }

    public RtmChannelMemberImpl(String userId, String channelId) {
        mUserId = userId;
        mChannelId = channelId;
    }

    @Override
    public String getChannelId() {
        return mChannelId;
    }

    @Override
    public String getUserId() {
        return mUserId;
    }
}
