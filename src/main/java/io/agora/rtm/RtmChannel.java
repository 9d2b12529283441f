/*
 * A messaging channel. join, leave, getMembers and sendMessage (with or without send options)
 * report through a ResultCallback, and release frees the channel itself.
 */
package io.agora.rtm;

import java.util.List;

public abstract class RtmChannel {
    public abstract String getId();

    public abstract void getMembers(ResultCallback<List<RtmChannelMember>> callback);

    public abstract void join(ResultCallback<Void> callback);

    public abstract void leave(ResultCallback<Void> callback);

    public abstract void release();

    public abstract void sendMessage(RtmMessage message, ResultCallback<Void> callback);

    public abstract void sendMessage(RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback);
}
