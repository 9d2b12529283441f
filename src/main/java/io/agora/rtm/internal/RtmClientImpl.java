/*
 * Implements the messaging client over one native service object. Each call takes mClientLock,
 * checks that the service still exists and issues the native request; an immediate error fails the
 * callback at once, outside the lock. Accepted login, logout and peer sends park their callback,
 * and the inner event handler takes it out under the lock and completes it when the native result
 * comes. Channels are listed so release() can free them first, then the call manager, then the
 * service and handler. After release, calls report not-initialized or return -1, null or an empty
 * session id.
 */
package io.agora.rtm.internal;

import io.agora.common.Logging;
import io.agora.common.LruCache;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import io.agora.rtm.jni.ATTRIBUTE_OPERATION_ERR;
import io.agora.rtm.jni.CANCEL_MEDIA_ERR_CODE;
import io.agora.rtm.jni.CONNECTION_CHANGE_REASON;
import io.agora.rtm.jni.CONNECTION_STATE;
import io.agora.rtm.jni.DOWNLOAD_MEDIA_ERR_CODE;
import io.agora.rtm.jni.GET_CHANNEL_MEMBER_COUNT_ERR;
import io.agora.rtm.jni.IFileMessage;
import io.agora.rtm.jni.IImageMessage;
import io.agora.rtm.jni.IMessage;
import io.agora.rtm.jni.IRtmAttribute;
import io.agora.rtm.jni.IRtmChannelAttribute;
import io.agora.rtm.jni.IRtmChannelMemberCount;
import io.agora.rtm.jni.IRtmService;
import io.agora.rtm.jni.IRtmServiceEventHandler;
import io.agora.rtm.jni.ISendMessageOptions;
import io.agora.rtm.jni.LOGIN_ERR_CODE;
import io.agora.rtm.jni.LOGOUT_ERR_CODE;
import io.agora.rtm.jni.MESSAGE_TYPE;
import io.agora.rtm.jni.MediaOperationProgress;
import io.agora.rtm.jni.PEER_MESSAGE_ERR_CODE;
import io.agora.rtm.jni.PEER_SUBSCRIPTION_STATUS_ERR;
import io.agora.rtm.jni.PeerOnlineStatus;
import io.agora.rtm.jni.QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR;
import io.agora.rtm.jni.QUERY_PEERS_ONLINE_STATUS_ERR;
import io.agora.rtm.jni.RENEW_TOKEN_ERR_CODE;
import io.agora.rtm.jni.UPLOAD_MEDIA_ERR_CODE;

import java.util.ArrayList;
import java.util.List;

// This class is one-one mapping and wrapping of the native rtm service
public class RtmClientImpl extends RtmClient {
    /**
     * Lock order is a channel's mChannelLock then mClientLock, so release() takes the channels out
     * of mClientLock before releasing them. Completions are invoked outside the lock.
     */
    public static final String TAG = "RtmClientImpl";

    // reference to the SWIG wrapped native service, null once released
    public IRtmService mRtmServiceNative;
    /**
     * Given to the native service in the constructor; release() deletes it only after the service
     * itself is released.
     */
    public ServiceEventHandlerNative mServiceListenerNative;
    /**
     * Called on each connection, peer message and token event without a null check, so it must be
     * non-null.
     */
    public RtmClientListener mListener;
    /**
     * Attached to this client in the constructor; release() detaches it after the channels and
     * before the service.
     */
    public final RtmCallManagerImpl mCallManager = new RtmCallManagerImpl();
    /**
     * Guarded by mClientLock; createChannel adds only attached channels, and removeChannel drops
     * them.
     */
    public final List<RtmChannelImpl> mChannels = new ArrayList<>();
    /**
     * A zero-length array used only as a monitor; it guards the service reference, mChannels and
     * all pending callbacks.
     */
    public final byte[] mClientLock = new byte[0];

    /**
     * Login and logout have one slot each, so a second accepted request replaces the earlier
     * callback.
     */
    public ResultCallback<Void> mLoginCallback;
    public ResultCallback<Void> mLogoutCallback;
    /**
     * Pending send callbacks keyed by native message id, with capacity 10000; onSendMessageResult
     * removes an entry when its result arrives.
     */
    public final LruCache<Long, ResultCallback<Void>> mSendPeerMessageCallbacks
            = new LruCache<Long, ResultCallback<Void>>(10000);

    public RtmClientImpl(RtmSdkContext context, String appId, RtmClientListener listener) {
        mListener = listener;
        // The handler must exist before initialize(), which receives it.
        mServiceListenerNative = new ServiceEventHandlerNative();
        mRtmServiceNative = IRtmService.createRtmService();
        mRtmServiceNative.initialize(appId, mServiceListenerNative);
        mCallManager.attach(this);
    }

    public String GetSessionId() {
        synchronized (mClientLock) {
            // After release this returns an empty string without calling native code.
            return (mRtmServiceNative == null) ? "" : mRtmServiceNative.getSessionId();
        }
    }

    public void removeChannel(RtmChannelImpl channel) {
        synchronized (mClientLock) {
            mChannels.remove(channel);
        }
    }

    @Override
    public void release() {
        Logging.i(TAG, "release");
        List<RtmChannelImpl> channels;
        synchronized (mClientLock) {
            // The copy lets each channel release run without mClientLock held. It also lets
            // removeChannel change mChannels meanwhile without disturbing this loop.
            channels = new ArrayList<>(mChannels);
        }
        for (RtmChannelImpl channel : channels) {
            channel.release();
        }
        mCallManager.detach();
        synchronized (mClientLock) {
            // The null checks make a second release() a no-op for the native objects.
            if (mRtmServiceNative != null) {
                mRtmServiceNative.release();
                mRtmServiceNative = null;
            }
            if (mServiceListenerNative != null) {
                mServiceListenerNative.delete();
                mServiceListenerNative = null;
            }
        }
    }

    @Override
    public void login(String token, String userId, ResultCallback<Void> callback) {
        Logging.i(TAG, "login: " + Logging.desensetize(userId));
        // Starts as not-initialized, so a released client reports that code.
        LOGIN_ERR_CODE errorCode = LOGIN_ERR_CODE.LOGIN_ERR_NOT_INITIALIZED;
        synchronized (mClientLock) {
            if (mRtmServiceNative != null) {
                errorCode = LOGIN_ERR_CODE.swigToEnum(mRtmServiceNative.login(token, userId));
                // Only an accepted request keeps the callback; onLoginSuccess or onLoginFailure
                // completes it later.
                if (errorCode == LOGIN_ERR_CODE.LOGIN_ERR_OK) {
                    mLoginCallback = callback;
                    return;
                }
            }
        }
        // An immediate failure is reported outside the lock, with the native code and the enum's
        // name as description.
        if (callback != null) {
            callback.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
        }
    }

    @Override
    public void logout(ResultCallback<Void> callback) {
        Logging.i(TAG, "logout");
        LOGOUT_ERR_CODE errorCode = LOGOUT_ERR_CODE.LOGOUT_ERR_NOT_INITIALIZED;
        synchronized (mClientLock) {
            if (mRtmServiceNative != null) {
                errorCode = LOGOUT_ERR_CODE.swigToEnum(mRtmServiceNative.logout());
                if (errorCode == LOGOUT_ERR_CODE.LOGOUT_ERR_OK) {
                    // onLogout completes it later, whichever the outcome.
                    mLogoutCallback = callback;
                    return;
                }
            }
        }
        if (callback != null) {
            callback.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
        }
    }

    @Override
    public RtmMessage createMessage(String text) {
        // Only a local object; a native message is built from it at each send.
        return new RtmMessageImpl(text);
    }

    @Override
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        Logging.d(TAG, "send message to peer " + Logging.desensetize(peerId));
        PEER_MESSAGE_ERR_CODE errorCode = PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_NOT_INITIALIZED;
        synchronized (mClientLock) {
            // A released client skips conversion and keeps not-initialized; a live client with a
            // null or unsupported message gets invalid-message below.
            IMessage messageNative = (mRtmServiceNative == null) ? null : createMessageNative(message);
            if (messageNative != null) {
                ISendMessageOptions optionNative = new ISendMessageOptions();
                // Null options leave both flags off.
                optionNative.setEnableOfflineMessaging(options != null && options.enableOfflineMessaging);
                optionNative.setEnableHistoricalMessaging(options != null && options.enableHistoricalMessaging);
                errorCode = PEER_MESSAGE_ERR_CODE.swigToEnum(
                        mRtmServiceNative.sendMessageToPeer(peerId, messageNative, optionNative));
                if (errorCode == PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_OK && callback != null) {
                    // The id is read before the native message is released below; without a
                    // callback nothing is parked.
                    mSendPeerMessageCallbacks.put(messageNative.getMessageId(), callback);
                }
                // The service copies the message at send time.
                messageNative.release();
            } else if (mRtmServiceNative != null) {
                errorCode = PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_INVALID_MESSAGE;
            }
        }
        // Any code but OK, whether from native or set above, fails the callback now; OK leaves it
        // to onSendMessageResult.
        if (errorCode != PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_OK && callback != null) {
            callback.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
        }
    }

    /**
     * Copies a message into a native one by its type (1 text, 2 raw, 3 file, 4 image); null for a
     * null message or another type. Called with mClientLock held.
     */
    private IMessage createMessageNative(RtmMessage message) {
        IMessage messageNative = null;
        if (message == null) {
            return null;
        } else if (message.getMessageType() == 1) {
            messageNative = mRtmServiceNative.createMessage(message.getText());
        } else if (message.getMessageType() == 2) {
            // The raw bytes must be non-null, since their length is passed along.
            byte[] rawMessage = message.getRawMessage();
            messageNative = mRtmServiceNative.createMessage(rawMessage, rawMessage.length, message.getText());
        } else if (message.getMessageType() == 3) {
            // Types 3 and 4 are cast, so the message must be a file or image message instance, and
            // its thumbnail must be non-null.
            RtmFileMessage fileMessage = (RtmFileMessage) message;
            IFileMessage fileNative = mRtmServiceNative.createFileMessageByMediaId(fileMessage.getMediaId());
            fileNative.setFileName(fileMessage.getFileName());
            fileNative.setThumbnail(fileMessage.getThumbnail(), fileMessage.getThumbnail().length);
            messageNative = fileNative;
        } else if (message.getMessageType() == 4) {
            RtmImageMessage imageMessage = (RtmImageMessage) message;
            IImageMessage imageNative = mRtmServiceNative.createImageMessageByMediaId(imageMessage.getMediaId());
            imageNative.setFileName(imageMessage.getFileName());
            imageNative.setThumbnail(imageMessage.getThumbnail(), imageMessage.getThumbnail().length);
            imageNative.setWidth(imageMessage.getWidth());
            imageNative.setHeight(imageMessage.getHeight());
            imageNative.setThumbnailWidth(imageMessage.getThumbnailWidth());
            imageNative.setThumbnailHeight(imageMessage.getThumbnailHeight());
            messageNative = imageNative;
        }
        // The text is set again on every native message, so file and image messages carry their
        // text too.
        if (messageNative != null) {
            messageNative.setText(message.getText());
        }
        return messageNative;
    }

    @Override
    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        Logging.i(TAG, "create channel: " + Logging.desensetize(channelId));
        // The channel is built first; if the client turns out to be released, it is dropped
        // unattached.
        RtmChannelImpl channel = new RtmChannelImpl(channelId, listener);
        synchronized (mClientLock) {
            if (mRtmServiceNative == null) {
                return null;
            }
        }
        // attach() takes the channel's lock, so it runs outside mClientLock.
        if (!channel.attach(this)) {
            // A failed attach releases the channel and yields null, as a released client does.
            channel.release();
            return null;
        }
        // Added only after a successful attach, so release() sees only attached channels.
        synchronized (mClientLock) {
            mChannels.add(channel);
        }
        return channel;
    }

    @Override
    public RtmCallManager getRtmCallManager() {
        return mCallManager;
    }

    @Override
    public int setParameters(String parameters) {
        synchronized (mClientLock) {
            // -1 marks a released client; otherwise the native return value is passed through
            // unchanged.
            return (mRtmServiceNative == null) ? -1 : mRtmServiceNative.setParameters(parameters);
        }
    }

    @Override
    public int setLogFile(String filePath) {
        synchronized (mClientLock) {
            return (mRtmServiceNative == null) ? -1 : mRtmServiceNative.setLogFile(filePath);
        }
    }

    /**
     * Receives native service events on the service's thread and passes them to the listener.
     */
    public class ServiceEventHandlerNative extends IRtmServiceEventHandler {

        /**
         * Private, so only the enclosing client creates its handler.
         */
        private ServiceEventHandlerNative() {
        }

        @Override
        public void onLoginSuccess() {
            Logging.i(TAG, "onLoginSuccess");
            ResultCallback<Void> completion;
            synchronized (mClientLock) {
                // Taking and clearing the slot under the lock means a login callback completes at
                // most once, and it runs outside the lock.
                completion = mLoginCallback;
                mLoginCallback = null;
            }
            if (completion != null) {
                completion.onSuccess(null);
            }
        }

        @Override
        public void onLoginFailure(LOGIN_ERR_CODE errorCode) {
            Logging.i(TAG, "onLoginFailure: " + errorCode);
            ResultCallback<Void> completion;
            synchronized (mClientLock) {
                completion = mLoginCallback;
                mLoginCallback = null;
            }
            // With no pending callback, the failure is only logged.
            if (completion != null) {
                completion.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
            }
        }

        @Override
        public void onLogout(LOGOUT_ERR_CODE errorCode) {
            Logging.i(TAG, "onLogout: " + errorCode);
            ResultCallback<Void> completion;
            synchronized (mClientLock) {
                completion = mLogoutCallback;
                mLogoutCallback = null;
            }
            // With no pending logout, the event is only logged.
            if (completion == null) {
                return;
            }
            // OK means success; any other code fails with the code and its name.
            if (errorCode == LOGOUT_ERR_CODE.LOGOUT_ERR_OK) {
                completion.onSuccess(null);
            } else {
                completion.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
            }
        }

        @Override
        public void onConnectionStateChanged(CONNECTION_STATE state, CONNECTION_CHANGE_REASON reason) {
            Logging.i(TAG, "onConnectionStateChanged: " + state + " " + reason);
            // State and reason reach the listener as native int values.
            mListener.onConnectionStateChanged(state.swigValue(), reason.swigValue());
        }

        @Override
        public void onSendMessageResult(long messageId, PEER_MESSAGE_ERR_CODE errorCode) {
            Logging.d(TAG, "onSendMessageResult id: " + messageId + " state: " + errorCode);
            ResultCallback<Void> completion;
            synchronized (mClientLock) {
                // remove() finds and drops the entry in one step, so a repeated result for one id
                // is ignored, as is a send made without a callback.
                completion = mSendPeerMessageCallbacks.remove(messageId);
            }
            if (completion == null) {
                return;
            }
            if (errorCode == PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_OK) {
                completion.onSuccess(null);
            } else {
                completion.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
            }
        }

        @Override
        public void onMessageReceivedFromPeer(String peerId, IMessage message) {
            Logging.d(TAG, "onMessageReceivedFromPeer from: " + Logging.desensetize(peerId));
            // Only text and raw messages reach the listener; other types are dropped here.
            if (message.getMessageType() == MESSAGE_TYPE.MESSAGE_TYPE_TEXT) {
                mListener.onMessageReceived(new RtmMessageImpl(message.getText(),
                        message.getServerReceivedTs(), message.isOfflineMessage()), peerId);
            } else if (message.getMessageType() == MESSAGE_TYPE.MESSAGE_TYPE_RAW) {
                // Raw messages carry both the bytes and any text.
                mListener.onMessageReceived(new RtmMessageImpl(message.getRawMessageData(), message.getText(),
                        message.getServerReceivedTs(), message.isOfflineMessage()), peerId);
            }
        }

        @Override
        public void onImageMessageReceivedFromPeer(String peerId, IImageMessage message) {
            // The native image message is copied field by field into a Java object, and only the
            // copy goes to the listener.
            RtmImageMessageImpl rtmMsgImp = new RtmImageMessageImpl();
            rtmMsgImp.setText(message.getText());
            rtmMsgImp.setSize(message.getSize());
            rtmMsgImp.setFileName(message.getFileName());
            rtmMsgImp.setMediaId(message.getMediaId());
            rtmMsgImp.setThumbnail(message.getThumbnailData());
            rtmMsgImp.setWidth(message.getWidth());
            rtmMsgImp.setHeight(message.getHeight());
            rtmMsgImp.setThumbnailWidth(message.getThumbnailWidth());
            rtmMsgImp.setThumbnailHeight(message.getThumbnailHeight());
            rtmMsgImp.setServerReceivedTs(message.getServerReceivedTs());
            rtmMsgImp.setIsOfflineMessage(message.isOfflineMessage());
            mListener.onImageMessageReceivedFromPeer(rtmMsgImp, peerId);
        }

        @Override
        public void onFileMessageReceivedFromPeer(String peerId, IFileMessage message) {
            // The same copy as for images, without the dimensions.
            RtmFileMessageImpl rtmMsgImp = new RtmFileMessageImpl();
            rtmMsgImp.setText(message.getText());
            rtmMsgImp.setSize(message.getSize());
            rtmMsgImp.setFileName(message.getFileName());
            rtmMsgImp.setMediaId(message.getMediaId());
            rtmMsgImp.setThumbnail(message.getThumbnailData());
            rtmMsgImp.setServerReceivedTs(message.getServerReceivedTs());
            rtmMsgImp.setIsOfflineMessage(message.isOfflineMessage());
            mListener.onFileMessageReceivedFromPeer(rtmMsgImp, peerId);
        }

        @Override
        public void onTokenExpired() {
            // Forwarded without logging or any change of state here.
            mListener.onTokenExpired();
        }

        // The client has no API that leads to the events below.
        @Override public void onMediaUploadingProgress(long requestId, MediaOperationProgress progress) {}
        @Override public void onMediaDownloadingProgress(long requestId, MediaOperationProgress progress) {}
        @Override public void onSetLocalUserAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode) {}
        @Override public void onAddOrUpdateLocalUserAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode) {}
        @Override public void onDeleteLocalUserAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode) {}
        @Override public void onClearLocalUserAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode) {}
        @Override public void onPeersOnlineStatusChanged(PeerOnlineStatus[] peersStatus, int peerCount) {}
        @Override public void onQueryPeersOnlineStatusResult(long requestId, PeerOnlineStatus[] peersStatus, int peerCount, QUERY_PEERS_ONLINE_STATUS_ERR errorCode) {}
        @Override public void onSubscriptionRequestResult(long requestId, PEER_SUBSCRIPTION_STATUS_ERR errorCode) {}
        @Override public void onImageMediaUploadResult(long requestId, IImageMessage media, UPLOAD_MEDIA_ERR_CODE errorCode) {}
        @Override public void onFileMediaUploadResult(long requestId, IFileMessage media, UPLOAD_MEDIA_ERR_CODE errorCode) {}
        @Override public void onMediaDownloadToMemoryResult(long requestId, byte[] mediaData, DOWNLOAD_MEDIA_ERR_CODE errorCode) {}
        @Override public void onMediaDownloadToFileResult(long requestId, DOWNLOAD_MEDIA_ERR_CODE errorCode) {}
        @Override public void onMediaCancelResult(long requestId, CANCEL_MEDIA_ERR_CODE errorCode) {}
        @Override public void onQueryPeersBySubscriptionOptionResult(long requestId, String[] peerIds, int peerCount, QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR errorCode) {}
        @Override public void onGetUserAttributesResult(long requestId, String userId, IRtmAttribute[] attributeList, int attributeCount, ATTRIBUTE_OPERATION_ERR errorCode) {}
        @Override public void onGetChannelMemberCountResult(long requestId, IRtmChannelMemberCount[] infoList, int infoCount, GET_CHANNEL_MEMBER_COUNT_ERR errorCode) {}
        @Override public void onSetChannelAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode) {}
        @Override public void onAddOrUpdateChannelAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode) {}
        @Override public void onDeleteChannelAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode) {}
        @Override public void onClearChannelAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode) {}
        @Override public void onGetChannelAttributesResult(long requestId, IRtmChannelAttribute[] attributes, int numberOfAttributes, ATTRIBUTE_OPERATION_ERR errorCode) {}
        @Override public void onRenewTokenResult(String token, RENEW_TOKEN_ERR_CODE errorCode) {}
    }
}
