/*
 * Wraps one RTM client for the scenes and the engine. createChannel registers a channel and its
 * scene handler under one name, and joinChannel, sendSceneMessage and leaveChannel later look that
 * name up, doing nothing when it is absent. Login, join, leave and send forward to the RTM SDK and
 * turn each result into an AgoraRteCallback success or an AgoraRteError. Incoming connection
 * changes go to every registered handler, and channel messages go to the handler of their channel.
 * Peer messages are sent as a JSON command and unwrapped from that form on receipt before reaching
 * engineListener.
 */
package io.agora.rte.internal.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.agora.rte.AgoraRteCallback;
import io.agora.rte.AgoraRteEngineEventListener;
import io.agora.rte.AgoraRteError;
import io.agora.rte.AgoraRteMessage;
import io.agora.rte.AgoraRteSceneConnectionChangeReason;
import io.agora.rte.AgoraRteSceneConnectionState;
import io.agora.rte.AgoraRteUserInfo;
import io.agora.rte.LogUtil;
import io.agora.rte.Logger;
import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.sync.cmd.CMDPeerCustomMsg;
import io.agora.rte.internal.sync.cmd.CMDPeerCustomMsgEntity;
import io.agora.rte.internal.sync.cmd.CmdId;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import io.agora.rtm.jni.LOGIN_ERR_CODE;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridges one RTM client to the scene handlers and the engine listener. It registers itself as the
 * listener of the client and of every channel it creates, so events reach it without the channel
 * they came from; a channel message's member names its channel.
 */
@Keep
final public class RtmManager implements RtmClientListener, RtmChannelListener {
    /**
     * Created in the constructor and never reassigned, so every method talks to this same client.
     */
    public final RtmClient client;
    /**
     * Channels keyed by channel name, which callers also use as the scene id. Entries are added
     * together with handlers in createChannel and removed together on a successful leave.
     */
    public final Map<String, RtmChannel> channelMap;
    /**
     * Scene handlers keyed by the same names as channelMap. The LinkedHashMap keeps insertion
     * order, so connection changes reach handlers in the order their channels were created.
     */
    public final Map<String, AgoraRteSceneEventHandler> handlers;
    /**
     * Stays null until setEngineEventListener is called, and peer messages that arrive while it is
     * null are parsed but dropped.
     */
    @Nullable
    public AgoraRteEngineEventListener engineListener;

    public RtmManager(@NonNull Context context, @NonNull String appId) {

        // Passing this makes the instance the client listener, so login state, connection and
        // peer-message events all arrive on the overrides below.
        client = RtmClient.createInstance(context, appId, this);
        channelMap = new LinkedHashMap<String, RtmChannel>();
        handlers = new LinkedHashMap<String, AgoraRteSceneEventHandler>();

        // Directs the SDK's own log output to the path LogUtil derives from the context.
        client.setLogFile(LogUtil.INSTANCE.rtmLogFilePath(context));
    }

    /**
     * Adds an entry only when the name is unknown or maps to null. A second call for an existing
     * name is ignored, so its first handler stays in place: creating "room1" with handler A and
     * then with B leaves A receiving the messages.
     */
    final public void createChannel(@NonNull String channelName, 
                                    @NonNull AgoraRteSceneEventHandler handler) {

        if (!channelMap.containsKey(channelName) || channelMap.get(channelName) == null) {
            channelMap.put(channelName, client.createChannel(channelName, this));
            handlers.put(channelName, handler);
        }
    }

    /**
     * Releases only the client. The channel objects and both maps are left as they are.
     */
    final public void destroy () {
        if (client != null) {
            client.release();
        }
    }

    @Override
    public void finalize() {
        // Only logs, so you can trace when the garbage collector reclaims the manager.
        Logger.INSTANCE.d("Rtm manager is finalizing " + toString());
    }

    /**
     * When the name was never created, or was already left, nothing is sent and the callback is
     * never invoked. A failure with a null ErrorInfo also reaches neither callback method.
     */
    final public void joinChannel(@NonNull String channelName, 
                                  @NonNull AgoraRteCallback<Void> callback) {

        RtmChannel channel = channelMap.get(channelName);
        if (channel != null) {
            channel.join(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {
                    callback.success(responseInfo);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    if (errorInfo != null)
                        callback.fail(new AgoraRteError(errorInfo.getErrorCode(), errorInfo.getErrorDescription()));
                }
            });
        }
    }

    /**
     * A name with no channel is ignored silently, and there is no caller callback, so the outcome
     * is visible only in the log.
     */
    final public void leaveChannel(@NonNull String channelName) {
        RtmChannel channel = channelMap.get(channelName);
        if (channel != null) {
            channel.leave(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {
                    Logger.INSTANCE.d("rtm leave channel " + channelName + " success");
                    // Both entries are removed, and the channel released, only after leave
                    // succeeds. On failure they stay, so the name still resolves for a later join
                    // or send.
                    channelMap.remove(channelName);
                    handlers.remove(channelName);
                    channel.release();
                }
                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Logger.INSTANCE.e("rtm leave channel " + channelName + " " + "error " + (errorInfo != null ? errorInfo.getErrorCode() : null) + " " + (errorInfo != null ? errorInfo.getErrorDescription() : null));
                }
            });
        }
    }

    /**
     * The callback receives null on success, whatever the SDK passed.
     */
    final public void login(@NonNull String token, 
                            @NonNull String userId, 
                            @NonNull AgoraRteCallback<Void> callback) {

        client.login(token, userId, new ResultCallback<Void>(){
            @Override
            public void onSuccess(Void responseInfo) {
                callback.success(null);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (errorInfo != null) {
                    // An "already logged in" failure is reported as success, so calling login
                    // twice with the same client ends in two successes rather than one failure.
                    if (errorInfo.getErrorCode() == LOGIN_ERR_CODE.LOGIN_ERR_ALREADY_LOGGED_IN.swigValue()) {
                        Logger.INSTANCE.w("rtm manager repeat login ");
                        callback.success(null);
                    } else {
                        Logger.INSTANCE.w("rtm manager login error " + errorInfo.getErrorCode() + " " + errorInfo.getErrorDescription());
                        callback.fail(new AgoraRteError(errorInfo.getErrorCode(), errorInfo.getErrorDescription()));
                    }
                }
            }
        });
    }

    /**
     * There is no caller callback, so the result shows up only in the log.
     */
    final public void logout() {
        if(client != null) {
            client.logout(new ResultCallback<Void> (){
                @Override
                public void onSuccess(Void responseInfo) {
                    Logger.INSTANCE.d("rtm logout success");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Logger.INSTANCE.w("rtm logout error" + " " + (errorInfo != null ? errorInfo.getErrorCode() : null) + " " + (errorInfo != null ? errorInfo.getErrorDescription() : null));
                }
            });
        }
    }

    /**
     * This and the other empty overrides exist to satisfy the two listener interfaces; attributes,
     * files, images, media progress, member changes, peer status and token expiry are ignored.
     */
    public void onAttributesUpdated(List<RtmChannelAttribute> list) {
    }

    public void onConnectionStateChanged(int stateCode, int reasonCode) {

        // The raw SDK codes become scene enums. reason may be null, as the log line allows, and is
        // passed on as null to the handlers.
        AgoraRteSceneConnectionState state = AgoraRteSceneConnectionState.Companion.fromRtmConnectionState(stateCode);
        AgoraRteSceneConnectionChangeReason reason = AgoraRteSceneConnectionChangeReason.Companion.fromInt(reasonCode);
        Logger.INSTANCE.d("rtm connection changed, state " + " '" + AgoraRteSceneConnectionState.Companion.toMessage(stateCode) + "' " + " reason '" + (reason != null ? reason.getMessage() : null) + "'");

        // Connection state belongs to the single client, not to a channel, so each scene handler
        // hears every change.
        for (Map.Entry<String, AgoraRteSceneEventHandler> e : handlers.entrySet()) {
            AgoraRteSceneEventHandler handler = e.getValue();

            handler.onConnectionStateChanged(state, reason);
        }


    }

    public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

    }

    public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String peerId) {

    }

    public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

    }

    public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {

    }

    public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long requestId) {

    }

    public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long requestId) {

    }

    public void onMemberCountUpdated(int memberCount) {

    }

    public void onMemberJoined(RtmChannelMember rtmChannelMember) {

    }

    public void onMemberLeft(RtmChannelMember rtmChannelMember) {

    }

    public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {

        // Every channel shares this listener, so the member's channel picks the handler of the
        // scene that joined it.
        AgoraRteSceneEventHandler handler = rtmChannelMember != null ? handlers.get(rtmChannelMember.getChannelId()) : null;
        if (handler != null) {
            handler.onChannelMessageReceived(rtmMessage, rtmChannelMember);
        }
    }

    public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
        // A null message becomes the empty string, which parses to no command and so delivers
        // nothing.
        String text = rtmMessage != null ?  rtmMessage.getText() : "";
        CMDPeerCustomMsg eventData = null;

        // Text that is not JSON throws here; the error and text are logged and the message is
        // dropped.
        try {
            eventData = new Gson().fromJson(text, new TypeToken<CMDPeerCustomMsg>(){}.getType());
        } catch(Exception e) {
            Logger.INSTANCE.e(e.toString());
            Logger.INSTANCE.e("parse string error >> " + text);
        }

        if(eventData != null) {
            // Only the peer custom command is unwrapped to its inner text. Any other command that
            // parses is delivered as its full raw JSON text.
            if(eventData.getCmd() == CmdId.PeerCustomMsgReceived.getValue()){

                Logger.INSTANCE.d("peer custom message received: " + eventData.getData().getMessage());
                text = eventData.getData().getMessage();
            }

            // The sender has only the peer id, with empty name and role. The timestamp is the
            // local receive time, not the timestamp that sendPeerMessage put in the command.
            AgoraRteMessage receivedMsg = new AgoraRteMessage(new AgoraRteUserInfo(peerId != null ? peerId : "", "", "", null), text, System.currentTimeMillis());

            if (engineListener != null) {
                engineListener.onPeerMessageReceived(receivedMsg);
            }

        }

    }

    public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

    }

    public void onTokenExpired() {
        
    }

    /**
     * The sender is copied field by field into a new AgoraRteUserInfo inside the command entity,
     * and message.getTimestamp() travels in the command itself.
     */
    final public void sendPeerMessage(@NonNull AgoraRteMessage message, 
                                      @NonNull String userId, 
                                      @NonNull AgoraRteCallback<Void> callback) {
        // Sent in the command form that the receiving side unwraps (onMessageReceived above), the
        // sender as plain user info.
        AgoraRteUserInfo from = message.getFromUser();
        CMDPeerCustomMsgEntity data = new CMDPeerCustomMsgEntity(
                new AgoraRteUserInfo(from.getUserId(), from.getUserName(), from.getRole(), from.getStreamId()), message.getMessage());
        RtmMessage rtmMessage = client.createMessage(new Gson().toJson(
                new CMDPeerCustomMsg(CmdId.PeerCustomMsgReceived.getValue(), 1, message.getTimestamp(), data)));
        SendMessageOptions options = new SendMessageOptions();
        // Asks RTM to keep the message for a peer that is offline instead of failing right away.
        options.enableOfflineMessaging = true;

        if(client != null) {
            // The callback fires only through this send. A failure whose ErrorInfo is null is
            // logged but does not call callback.fail.
            client.sendMessageToPeer(userId, rtmMessage, options, new ResultCallback<Void> () {
                @Override
                public void onSuccess(Void responseInfo) {
                    Logger.INSTANCE.d("rtm send peer message success " + userId + " " + rtmMessage);
                    callback.success(null);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Logger.INSTANCE.e("rtm send peer message fail " + (errorInfo != null ? errorInfo.getErrorCode() : null) + " " + (errorInfo != null ? errorInfo.getErrorDescription() : null));
                    if (errorInfo != null) {
                        callback.fail(new AgoraRteError(errorInfo.getErrorCode(), errorInfo.getErrorDescription()));
                    }
                }
            });
        }
    }

    /**
     * Unlike peer messages, the text goes out unwrapped, so channel receivers get exactly
     * message.getMessage(). An unknown sceneId sends nothing and never calls back.
     */
    final public void sendSceneMessage(@NonNull AgoraRteMessage message, 
                                       @NonNull String sceneId, 
                                       @NonNull AgoraRteCallback<Void> callback) {

        RtmChannel channel = channelMap.get(sceneId);
        if(channel != null) {
            RtmMessage rtmMessage = client.createMessage(message.getMessage());
            channel.sendMessage(rtmMessage, new ResultCallback<Void> () {
                @Override
                public void onSuccess(Void responseInfo) {
                    Logger.INSTANCE.i("rtm send channel message success " + rtmMessage);
                    callback.success(null);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Logger.INSTANCE.e("rtm send channel message fail " + (errorInfo != null ? errorInfo.getErrorCode() : null) + " " + (errorInfo != null ? errorInfo.getErrorDescription() : null));
                    if (errorInfo != null) {
                        callback.fail(new AgoraRteError(errorInfo.getErrorCode(), errorInfo.getErrorDescription()));
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; only one engine listener receives peer messages.
     */
    final public void setEngineEventListener(@NonNull AgoraRteEngineEventListener listener) {

        engineListener = listener;
    }

    /**
     * Hands the raw parameter string to the client unchanged.
     */
    final public void setParameters(@NonNull String param) {
        if(client != null) {
            client.setParameters(param);
        }

        if (client == null)
            Logger.INSTANCE.e(" setParameters rtm client not initialized  ");
    }
}
