/*
 * Entry point of the messaging client. createInstance runs the native initialisation and then
 * builds the concrete client, so instances come from it rather than from a constructor. The
 * remaining methods cover login and logout, messages, channels, call invitations, parameters and
 * the log file.
 */
package io.agora.rtm;

import android.content.Context;

import io.agora.rtm.internal.RtmManager;

public abstract class RtmClient {
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        // Runs on every createInstance call, before the client is created.
        RtmManager.initializeNative();
        return RtmManager.createRtmInstance(context, appId, listener);
    }

    public abstract void release();

    public abstract void login(String token, String userId, ResultCallback<Void> callback);

    public abstract void logout(ResultCallback<Void> callback);

    public abstract RtmMessage createMessage(String text);

    public abstract void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback);

    public abstract RtmChannel createChannel(String channelId, RtmChannelListener listener);

    public abstract RtmCallManager getRtmCallManager();

    public abstract int setParameters(String parameters);

    public abstract int setLogFile(String filePath);
}
