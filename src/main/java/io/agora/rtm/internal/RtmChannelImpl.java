/*
 * Adapts a native channel object to the public RtmChannel API. join, leave, getMembers and
 * sendMessage call the native channel and, when it accepts the request, store the caller's
 * ResultCallback until the matching event reaches the inner ChannelEventHandlerNative. That
 * handler takes the stored callback under mChannelCallbackLock, clears it, and completes it
 * outside the lock. It also converts native members, messages and attributes into public objects
 * for the RtmChannelListener. attach must run before any request; until then isNativeReady fails
 * and every request that has a callback fails at once. detach, reached through release, tears the
 * native objects down and hands the channel back to its client.
 */
package io.agora.rtm.internal;

import io.agora.common.Logging;
import io.agora.common.LruCache;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import io.agora.rtm.jni.CHANNEL_MESSAGE_ERR_CODE;
import io.agora.rtm.jni.GET_MEMBERS_ERR;
import io.agora.rtm.jni.IChannel;
import io.agora.rtm.jni.IChannelEventHandler;
import io.agora.rtm.jni.IChannelMember;
import io.agora.rtm.jni.IFileMessage;
import io.agora.rtm.jni.IImageMessage;
import io.agora.rtm.jni.IMessage;
import io.agora.rtm.jni.IRtmChannelAttribute;
import io.agora.rtm.jni.ISendMessageOptions;
import io.agora.rtm.jni.JOIN_CHANNEL_ERR;
import io.agora.rtm.jni.LEAVE_CHANNEL_ERR;
import io.agora.rtm.jni.MESSAGE_TYPE;

import java.util.ArrayList;
import java.util.List;

// This class is one-one mapping and wrapping of the RtmChannelNative
public class RtmChannelImpl extends RtmChannel {
    public static final String TAG = "RtmChannelImpl";

    // reference to the SWIG wrapped native channel object
    public IChannel mChannelNative;

    // here put the demultiplexing callbacks for RtmChannelNative events
    public ChannelEventHandlerNative mChannelListenerNative;

    // reference to RtmClientImpl to control life time
    public RtmClientImpl mRtmClient;

    /**
     * Guards mChannelNative, mRtmClient and mChannelListenerNative across attach, detach and every
     * request. When both locks are held, this one is always taken first and mChannelCallbackLock
     * is nested inside it.
     */
    public final byte[] mChannelLock = new byte[0];
    /**
     * Guards the pending callbacks. The native event handlers take only this lock, so they never
     * wait on mChannelLock.
     */
    public final byte[] mChannelCallbackLock = new byte[0];

    // unique id to differentiate rtm channel
    public String mChannelId;

    // channel listener outside to track any rtm events
    public RtmChannelListener mChannelListener;

    // callback for sending rtm message to channel
    public final LruCache<Long, ResultCallback<Void>> mSendChannelMessageCallbacks
            = new LruCache<Long, ResultCallback<Void>>(10000);
    /**
     * Each of these holds at most one pending callback, and only after the native call returned
     * OK. A later accepted request of the same kind overwrites the stored value.
     */
    public ResultCallback<Void> mLeaveChannelCallback;
    public ResultCallback<Void> mJoinChannelCallback;
    public ResultCallback<List<RtmChannelMember>> mGetMembersCallback;

    /**
     * Set by release after the first detach, so repeated release calls detach only once.
     */
    public boolean mIsReleased = false;

    /**
     * Constructor
     * @param channelId  unique id to differentiate rtm channel
     * @param listener   channel listener outside to track any rtm events
     */
    public RtmChannelImpl(String channelId, RtmChannelListener listener) {
        // Only records the id and listener. No native channel exists until attach, so requests
        // made before it fail immediately.
        mChannelId = channelId;
        mChannelListener = listener;
    }

    /**
     * Callers must hold mChannelLock. A null native channel, client or client service means attach
     * has not run, or detach already has.
     */
    private boolean isNativeReady() {
        if (mChannelNative == null ||
                mRtmClient == null || mRtmClient.mRtmServiceNative == null) {
            Logging.w(TAG, "rtm native not ready");
            return false;
        }
        return true;
    }

    /**
     * mRtmClient.mRtmServiceNative is dereferenced without a check, so rtmClient and its service
     * must be non-null. Returns false when the service returns no channel; the handler and client
     * reference stay assigned even then.
     */
    public boolean attach(RtmClientImpl rtmClient) {
        synchronized (mChannelLock) {
            // reference to RtmClientImpl to control life time
            mRtmClient = rtmClient;

            // here put the demultiplexing callbacks for RtmChannelNative events
            mChannelListenerNative = new ChannelEventHandlerNative();

            // The handler is passed in at creation, so this channel's native events arrive in the
            // inner class, which reads this object's fields.
            mChannelNative = mRtmClient.mRtmServiceNative
                    .createChannel(mChannelId, mChannelListenerNative);
            return mChannelNative != null;
        }
    }

    /**
     * Each step is skipped when its field is already null, so repeated calls do nothing. The
     * nulled fields make isNativeReady fail for all later requests.
     */
    public void detach() {
        synchronized (mChannelLock) {
            if (mChannelNative != null) {
                // The native channel is released before the handler it was created with is
                // deleted.
                mChannelNative.release();
                mChannelNative = null;
            }

            if (mChannelListenerNative != null) {
                mChannelListenerNative.delete();
                mChannelListenerNative = null;
            }

            if (mRtmClient != null) {
                mRtmClient.removeChannel(this);
                mRtmClient = null;
            }
        }
    }

    @Override
    public void finalize() {
        // Only logs. Native teardown happens in detach, not here.
        Logging.i(TAG, "rtm channel is destoryed");
    }

    @Override
    public String getId() {
        return mChannelId;
    }

    @Override
    public void getMembers(ResultCallback<List<RtmChannelMember>> completion) {
        // Without a callback there is nowhere to deliver the member list, so no native request is
        // made at all.
        if (completion == null) {
            return;
        }
        Logging.i(TAG, "get members of channel " + Logging.desensetize(mChannelId));
        GET_MEMBERS_ERR errorCode = null;
        synchronized (mChannelLock) {
            if (isNativeReady()) {
                // The callback is stored while this lock is still held. An onGetMembers event
                // arriving on another thread therefore blocks until mGetMembersCallback is set.
                // Without the lock it could find the field empty and drop the result.
                synchronized (mChannelCallbackLock) {
                    int ret = mChannelNative.getMembers();
                    Logging.i(TAG, "get members of channel " + Logging.desensetize(mChannelId) +
                            " ret: " + ret);
                    // Any result other than OK, including a null mapping, leaves the callback
                    // unsaved and reports failure below.
                    errorCode = RtmSdkContext.swigValueToEnumSafe(ret, GET_MEMBERS_ERR.class);
                    if (errorCode == GET_MEMBERS_ERR.GET_MEMBERS_ERR_OK) {
                        mGetMembersCallback = completion;
                    }
                }
            }
        }

        // when get members failed and callback is not saved, call failure callback with error
        if (errorCode != GET_MEMBERS_ERR.GET_MEMBERS_ERR_OK) {
            // errorCode is still null when the native channel was not ready or the return value
            // did not map. In that case GET_MEMBERS_ERR_FAILURE is reported.
            if (errorCode == null) {
                errorCode = GET_MEMBERS_ERR.GET_MEMBERS_ERR_FAILURE;
            }
            completion.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
        }
    }

    public boolean isChannelNativeReady() {
        synchronized (mChannelLock) {
            return isNativeReady();
        }
    }

    @Override
    public void join(ResultCallback<Void> completion) {
        // completion may be null. The native join still runs, a null callback is stored on OK, and
        // a failure is only logged.
        Logging.i(TAG, "join channel: " + Logging.desensetize(mChannelId));
        JOIN_CHANNEL_ERR errorCode = null;
        synchronized (mChannelLock) {
            if (isNativeReady()) {
                // This follows the same store-under-lock pattern as getMembers, so onJoinSuccess
                // or onJoinFailure cannot run before mJoinChannelCallback is set.
                synchronized (mChannelCallbackLock) {
                    int ret = mChannelNative.join();
                    Logging.i(TAG, "join channel " + Logging.desensetize(mChannelId) + " ret: " + ret);
                    errorCode = RtmSdkContext.swigValueToEnumSafe(ret, JOIN_CHANNEL_ERR.class);
                    if (errorCode == JOIN_CHANNEL_ERR.JOIN_CHANNEL_ERR_OK) {
                        mJoinChannelCallback = completion;
                    }
                }
            }
        }

        // when join failed and callback is not saved, call failure callback with error
        if (errorCode != JOIN_CHANNEL_ERR.JOIN_CHANNEL_ERR_OK && completion != null) {
            if (errorCode == null) {
                // Here the default is REJECTED, unlike getMembers, which defaults to FAILURE.
                errorCode = JOIN_CHANNEL_ERR.JOIN_CHANNEL_ERR_REJECTED;
            }
            completion.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
        }
    }

    @Override
    public void leave(ResultCallback<Void> completion) {
        Logging.i(TAG, "leave channel: " + Logging.desensetize(mChannelId));

        LEAVE_CHANNEL_ERR errorCode = null;
        synchronized (mChannelLock) {
            if (isNativeReady()) {
                // The leave callback is stored under the callback lock for the same reason, so
                // onLeave sees it even if it fires immediately.
                synchronized (mChannelCallbackLock) {
                    int ret = mChannelNative.leave();
                    Logging.i(TAG, "leave channel " + Logging.desensetize(mChannelId) + " ret: " + ret);
                    errorCode = RtmSdkContext.swigValueToEnumSafe(ret, LEAVE_CHANNEL_ERR.class);
                    if (errorCode == LEAVE_CHANNEL_ERR.LEAVE_CHANNEL_ERR_OK) {
                        mLeaveChannelCallback = completion;
                    }
                }
            }
        }

        // when leave failed and callback is not saved, call failure callback with error
        if (errorCode != LEAVE_CHANNEL_ERR.LEAVE_CHANNEL_ERR_OK && completion != null) {
            if (errorCode == null) {
                // Used when the channel was not ready or the native code did not map to an enum
                // value.
                errorCode = LEAVE_CHANNEL_ERR.LEAVE_CHANNEL_ERR_REJECTED;
            }
            completion.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
        }
    }

    @Override
    public void release() {
        // Not synchronized itself. detach takes mChannelLock, and the flag is set only after
        // detach returns.
        if (!mIsReleased) {
            Logging.i(TAG, "release");
            detach();
            mIsReleased = true;
        }
    }

    @Override
    public void sendMessage(RtmMessage message, ResultCallback<Void> completion) {
        // A null options argument selects the native send overload that takes no options.
        sendMessage(message, null, completion);
    }

    @Override
    public void sendMessage(RtmMessage message, SendMessageOptions options, ResultCallback<Void> completion) {
        Logging.d(TAG, "send message to channel " + Logging.desensetize(mChannelId)
                + ", " + options);

        CHANNEL_MESSAGE_ERR_CODE errorCode = null;
        synchronized (mChannelLock) {
            // A null message skips native work. It then ends in CHANNEL_MESSAGE_ERR_FAILURE below,
            // the same as an unready channel.
            if (isNativeReady() && message != null) {
                IMessage messageNative = null;
                // message types: 1 text, 2 raw, 3 file, 4 image
                if (message.getMessageType() == 1) {
                    messageNative = mRtmClient.mRtmServiceNative
                            .createMessage(message.getText());
                } else if (message.getMessageType() == 2) {
                    byte[] rawMessage = message.getRawMessage();

                    // getText() must be non-null for raw messages. Empty text selects the
                    // two-argument constructor; otherwise the text is passed as the third
                    // argument.
                    if (message.getText().isEmpty()) {
                        messageNative = mRtmClient.mRtmServiceNative.createMessage(rawMessage, rawMessage.length);
                    } else {
                        messageNative = mRtmClient.mRtmServiceNative.createMessage(rawMessage,
                                rawMessage.length, message.getText());
                    }
                } else if (message.getMessageType() == 3) {
                    // Types 3 and 4 are cast down, so a message reporting one of those types must
                    // really be a file or image message, or a ClassCastException follows.
                    RtmFileMessage fileMessage = (RtmFileMessage)message;
                    IFileMessage filemsg = mRtmClient.mRtmServiceNative.createFileMessageByMediaId(fileMessage.getMediaId());
                    filemsg.setText(fileMessage.getText());
                    filemsg.setFileName(fileMessage.getFileName());
                    // getThumbnail() must be non-null, because its length is passed alongside the
                    // bytes.
                    filemsg.setThumbnail(fileMessage.getThumbnail(), fileMessage.getThumbnail().length);
                    messageNative = filemsg;
                } else if (message.getMessageType() == 4) {
                    RtmImageMessage imageMessage = (RtmImageMessage)message;
                    IImageMessage imgmsg = mRtmClient.mRtmServiceNative.createImageMessageByMediaId(imageMessage.getMediaId());
                    imgmsg.setText(imageMessage.getText());
                    imgmsg.setFileName(imageMessage.getFileName());
                    // The image branch copies the same fields as the file branch, plus the image
                    // and thumbnail dimensions.
                    imgmsg.setThumbnail(imageMessage.getThumbnail(), imageMessage.getThumbnail().length);
                    imgmsg.setWidth(imageMessage.getWidth());
                    imgmsg.setHeight(imageMessage.getHeight());
                    imgmsg.setThumbnailWidth(imageMessage.getThumbnailWidth());
                    imgmsg.setThumbnailHeight(imageMessage.getThumbnailHeight());
                    messageNative = imgmsg;
                }

                // A type outside 1–4 leaves messageNative null. Nothing is sent, and completion
                // receives CHANNEL_MESSAGE_ERR_FAILURE.
                if (messageNative != null) {
                    // The text is set again on every native message, including text and raw ones
                    // that already received it at creation.
                    messageNative.setText(message.getText());
                    synchronized (mChannelCallbackLock) {
                        int ret;
                        // Without options the plain native send is used. With options, offline
                        // messaging is always switched off and only enableHistoricalMessaging
                        // comes from the caller.
                        if (options == null) {
                            ret = mChannelNative.sendMessage(messageNative);
                        }
                        else {
                            ISendMessageOptions optionNative = new ISendMessageOptions();
                            optionNative.setEnableOfflineMessaging(false);
                            optionNative.setEnableHistoricalMessaging(options.enableHistoricalMessaging);
                            ret = mChannelNative.sendMessage(messageNative, optionNative);
                        }
                        Logging.d(TAG, "send message to channel " + Logging.desensetize(mChannelId)
                                + " ret: " + ret);
                        errorCode = RtmSdkContext.swigValueToEnumSafe(ret, CHANNEL_MESSAGE_ERR_CODE.class);
                        // The id is read before messageNative.release below, and
                        // onSendMessageResult later finds the callback by that same id. A null
                        // completion is not stored.
                        if (errorCode == CHANNEL_MESSAGE_ERR_CODE.CHANNEL_MESSAGE_ERR_OK
                                && completion != null) {
                            mSendChannelMessageCallbacks.put(messageNative.getMessageId(), completion);
                        }
                    }
                    // Frees the native message whenever one was created, whether the send
                    // succeeded or failed. This happens only after its id was captured.
                    messageNative.release();
                }
            }
        }

        // when send message failed and callback is not saved, call failure callback
        if (errorCode != CHANNEL_MESSAGE_ERR_CODE.CHANNEL_MESSAGE_ERR_OK
                && completion != null) {
            // null covers an unready channel, a null message and an unsupported message type.
            if (errorCode == null) {
                errorCode = CHANNEL_MESSAGE_ERR_CODE.CHANNEL_MESSAGE_ERR_FAILURE;
            }
            completion.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
        }
    }

    /**
     * Non-static, so it reads the outer channel's listener and pending callbacks. The private
     * constructor means it is created only inside the outer class, in attach.
     */
    public class ChannelEventHandlerNative extends IChannelEventHandler {

        private ChannelEventHandlerNative() {
        }

        @Override
        public void onJoinSuccess() {
            Logging.i(TAG, "onJoinSuccess");

            // Take and clear under the lock, then call outside it. Each stored callback fires at
            // most once, and user code never runs while mChannelCallbackLock is held.
            ResultCallback<Void> completion = null;
            synchronized (mChannelCallbackLock) {
                if (mJoinChannelCallback != null) {
                    completion = mJoinChannelCallback;
                    mJoinChannelCallback = null;
                }
            }

            if (completion != null) {
                completion.onSuccess(null);
            }
        }

        @Override
        public void onJoinFailure(JOIN_CHANNEL_ERR errorCode) {
            Logging.i(TAG, "onJoinFailure: " + errorCode);
            // A null code is ignored, and the stored join callback stays in place.
            if (errorCode == null) {
                return;
            }

            ResultCallback<Void> completion = null;
            synchronized (mChannelCallbackLock) {
                if (mJoinChannelCallback != null) {
                    completion = mJoinChannelCallback;
                    mJoinChannelCallback = null;
                }
            }

            if (completion != null) {
                completion.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
            }
        }

        @Override
        public void onLeave(LEAVE_CHANNEL_ERR errorCode) {
            Logging.i(TAG, "onLeave: " + errorCode);
            // A null code is ignored here too, so the pending leave callback is kept.
            if (errorCode == null) {
                return;
            }

            ResultCallback<Void> completion = null;
            synchronized (mChannelCallbackLock) {
                if (mLeaveChannelCallback != null) {
                    completion = mLeaveChannelCallback;
                    mLeaveChannelCallback = null;
                }
            }

            if (completion != null) {
                // Only LEAVE_CHANNEL_ERR_OK counts as success. Any other code reaches the caller
                // as a failure carrying that code.
                if (errorCode == LEAVE_CHANNEL_ERR.LEAVE_CHANNEL_ERR_OK) {
                    completion.onSuccess(null);
                } else {
                    completion.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
                }
            }
        }

        @Override
        public void onMessageReceived(String fromId, IMessage message) {
            // Messages are dropped when no listener was given at construction.
            if (message == null || mChannelListener == null) {
                Logging.w(TAG, "empty message or channel listener");
                return;
            }
            Logging.d(TAG, "onMessageReceived from: "
                    + Logging.desensetize(fromId));
            RtmMessageImpl rtmMsgImpl = null;
            // Only text and raw types are converted. For any other type the listener receives null
            // as the message.
            if (message.getMessageType() == MESSAGE_TYPE.MESSAGE_TYPE_TEXT) {
                rtmMsgImpl = new RtmMessageImpl(message.getText(),message.getServerReceivedTs(), message.isOfflineMessage());
            }
            else if(message.getMessageType() == MESSAGE_TYPE.MESSAGE_TYPE_RAW){
                rtmMsgImpl = new RtmMessageImpl(message.getRawMessageData(), message.getText(), message.getServerReceivedTs(), message.isOfflineMessage());
            }
            // The sender is built from fromId plus this channel's own id, not from a native member
            // object.
            RtmChannelMemberImpl member = new RtmChannelMemberImpl(fromId, mChannelId);
            mChannelListener.onMessageReceived(rtmMsgImpl, member);
        }

        @Override
        public void onGetMembers(List<IChannelMember> members, GET_MEMBERS_ERR errorCode) {
            Logging.i(TAG, "onGetMembers size: " + (members != null ? members.size() : 0)
                    + " errorCode: " + errorCode);
            // A null code returns early and leaves mGetMembersCallback set.
            if (errorCode == null) {
                return;
            }

            ResultCallback<List<RtmChannelMember>> completion = null;
            synchronized (mChannelCallbackLock) {
                if (mGetMembersCallback != null) {
                    completion = mGetMembersCallback;
                    mGetMembersCallback = null;
                }
            }

            if (completion != null) {
                ErrorInfo errorInfo = null;
                // There are three outcomes: a non-OK code fails with that code, OK with a list
                // succeeds with converted members, and OK with a null list fails.
                if (errorCode != GET_MEMBERS_ERR.GET_MEMBERS_ERR_OK) {
                    errorInfo = new ErrorInfo(errorCode.swigValue(), errorCode.toString());
                } else if (members != null) {
                    List<RtmChannelMember> rtmMembers = new ArrayList<>();
                    for (IChannelMember member : members) {
                        rtmMembers.add(new RtmChannelMemberImpl(member));
                    }
                    completion.onSuccess(rtmMembers);
                    return;
                } else {
                    // OK with a null list still fails, with an ErrorInfo built from the bare code
                    // 1.
                    errorInfo = new ErrorInfo(1);
                }
                completion.onFailure(errorInfo);
            }
        }

        @Override
        public void onMemberJoined(IChannelMember member) {
            if (member == null || mChannelListener == null) {
                Logging.w(TAG, "empty member or channel listener");
                return;
            }
            // Copies the user and channel ids out of the native member before logging and
            // forwarding.
            RtmChannelMemberImpl member_tmp = new RtmChannelMemberImpl(member);
            Logging.d(TAG, "on member " +
                    Logging.desensetize(member_tmp.getUserId()) +
                    " joined " +
                    Logging.desensetize(member_tmp.getChannelId()));
            mChannelListener.onMemberJoined(member_tmp);
        }

        @Override
        public void onMemberLeft(IChannelMember member) {
            if (member == null || mChannelListener == null) {
                Logging.w(TAG, "empty member or channel listener");
                return;
            }
            RtmChannelMemberImpl member_tmp = new RtmChannelMemberImpl(member);
            Logging.i(TAG, "on member " +
                    Logging.desensetize(member_tmp.getUserId()) +
                    " left " +
                    Logging.desensetize(member_tmp.getChannelId()));
            mChannelListener.onMemberLeft(member_tmp);
        }

        @Override
        public void onSendMessageResult(long messageId, CHANNEL_MESSAGE_ERR_CODE errorCode) {
            Logging.d(TAG, "onSendMessageResult id: " + messageId + " state: " + errorCode);
            // A null code is dropped, and the callback stays in mSendChannelMessageCallbacks.
            if (errorCode == null) {
                return;
            }
            ResultCallback<Void> completion = null;
            synchronized (mChannelCallbackLock) {
                // Looked up by the id captured in sendMessage. A send made without a callback has
                // no entry, so its result is only logged.
                completion = mSendChannelMessageCallbacks.remove(messageId);
            }
            if (completion != null) {
                if (errorCode == CHANNEL_MESSAGE_ERR_CODE.CHANNEL_MESSAGE_ERR_OK) {
                    completion.onSuccess(null);
                } else {
                    completion.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
                }
            }
        }

        @Override
        public void onMemberCountUpdated(int memberCount) {
            Logging.i(TAG, "onMemberCountUpdated membercount: " + memberCount);
            // Passes the count straight through when a listener exists.
            if (mChannelListener != null) {
                mChannelListener.onMemberCountUpdated(memberCount);
            }
        }

        @Override
        public void onAttributesUpdated(List<IRtmChannelAttribute> attributes_tmp) {
            Logging.i(TAG, "onAttributesUpdated size: " + (attributes_tmp != null ? attributes_tmp.size() : 0));
            if (attributes_tmp == null || mChannelListener == null) {
                Logging.w(TAG, "empty attribute or channel listener");
                return;
            }

            ArrayList<RtmChannelAttribute> attributes = new ArrayList<RtmChannelAttribute>();

            // Copies key, value, last updater and timestamp out of each native attribute into a
            // public RtmChannelAttribute.
            for (IRtmChannelAttribute attribute : attributes_tmp) {
                attributes.add(new RtmChannelAttribute(attribute.getKey(), attribute.getValue(), attribute.getLastUpdateUserId(), attribute.getLastUpdateTs()));
            }

            mChannelListener.onAttributesUpdated(attributes);
        }

        @Override
        public void onImageMessageReceived(String fromId, IImageMessage message) {
            if (message == null || mChannelListener == null) {
                Logging.w(TAG, "empty image message or channel listener");
                return;
            }
            Logging.d(TAG, "onImageMessageReceived from: "
                    + Logging.desensetize(fromId));
            // Copies every image field, including thumbnail data and dimensions, into a fresh
            // public message before handing it to the listener.
            RtmImageMessageImpl rtmMsgImp = new RtmImageMessageImpl();
            rtmMsgImp.setText(message.getText());
            rtmMsgImp.setSize(message.getSize());
            rtmMsgImp.setFileName(message.getFileName());
            rtmMsgImp.setMediaId(message.getMediaId());
            rtmMsgImp.setThumbnail(message.getThumbnailData());
            rtmMsgImp.setHeight(message.getHeight());
            rtmMsgImp.setWidth(message.getWidth());
            rtmMsgImp.setThumbnailHeight(message.getThumbnailHeight());
            rtmMsgImp.setThumbnailWidth(message.getThumbnailWidth());
            rtmMsgImp.setServerReceivedTs(message.getServerReceivedTs());
            rtmMsgImp.setIsOfflineMessage(message.isOfflineMessage());
            // As with text messages, the sender is fromId paired with this channel's id.
            RtmChannelMemberImpl member = new RtmChannelMemberImpl(fromId, mChannelId);
            mChannelListener.onImageMessageReceived(rtmMsgImp, member);
        }

        @Override
        public void onFileMessageReceived(String fromId, IFileMessage message) {
            if (message == null || mChannelListener == null) {
                Logging.w(TAG, "empty file message or channel listener");
                return;
            }
            Logging.d(TAG, "onFileMessageReceived from: "
                    + Logging.desensetize(fromId));
            // Same conversion as for images, without the width and height fields.
            RtmFileMessageImpl rtmMsgImp = new RtmFileMessageImpl();
            rtmMsgImp.setText(message.getText());
            rtmMsgImp.setSize(message.getSize());
            rtmMsgImp.setFileName(message.getFileName());
            rtmMsgImp.setMediaId(message.getMediaId());
            rtmMsgImp.setThumbnail(message.getThumbnailData());
            rtmMsgImp.setServerReceivedTs(message.getServerReceivedTs());
            rtmMsgImp.setIsOfflineMessage(message.isOfflineMessage());
            RtmChannelMemberImpl member = new RtmChannelMemberImpl(fromId, mChannelId);
            mChannelListener.onFileMessageReceived(rtmMsgImp, member);
        }
    }
}
