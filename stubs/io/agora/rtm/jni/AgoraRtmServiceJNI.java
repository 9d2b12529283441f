/*
 * Stand-in for the messaging SDK's native library (the natives of io.agora.rtm.jni): an in-process
 * message service shared by every client in this JVM. "Native" objects are plain Java objects in a
 * table, addressed by made-up pointers. Login and logout with connection-state events; channels with
 * join, leave, members and member events; channel messages copied at send time and delivered to the
 * other members; peer messages, kept until the peer logs in when offline messaging is asked for;
 * file and image messages by media id; call invitations. Every call only says "accepted" (0): the
 * work and its results run later, in call order, on the service's own thread, through the director
 * callbacks. Any token is accepted. A server in this JVM (the backend stand-in) may send channel and
 * peer messages as a named user, and drop or restore a user's connection. Each call and event is a
 * line of the log file that the service's setLogFile names.
 */
package io.agora.rtm.jni;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class AgoraRtmServiceJNI {

    static class Service {
        long handler;
        String userId;
        boolean dropped;
        CallManager callManager;
        volatile String logFile;
        final String sessionId = UUID.randomUUID().toString();
    }

    static class Channel {
        final Service service;
        final String id;
        final long handler;

        Channel(Service service, String id, long handler) {
            this.service = service;
            this.id = id;
            this.handler = handler;
        }
    }

    static class Message implements Cloneable {
        final long id = nextMessageId.getAndIncrement();
        int type;
        String from;
        String text = "";
        byte[] raw = new byte[0];
        String mediaId = "";
        String fileName = "";
        byte[] thumbnail = new byte[0];
        final int[] dimensions = new int[4];
        long serverReceivedTs;
        boolean offline;

        Message(int type) {
            this.type = type;
        }

        Message copy() {
            try {
                Message copy = (Message) clone();
                System.arraycopy(dimensions, 0, copy.dimensions, 0, 4);
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static class Member {
        final String userId;
        final String channelId;

        Member(String userId, String channelId) {
            this.userId = userId;
            this.channelId = channelId;
        }
    }

    static class Attribute {
        String key;
        String value;
        String lastUpdateUserId;
        long lastUpdateTs;
    }

    static class CallManager {
        final Service service;
        final long handler;

        CallManager(Service service, long handler) {
            this.service = service;
            this.handler = handler;
        }
    }

    static class Invitation {
        final CallManager caller;
        final String calleeId;
        String callerId = "";
        CallManager callee;
        boolean ended;

        Invitation(CallManager caller, String calleeId) {
            this.caller = caller;
            this.calleeId = calleeId;
        }
    }

    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();
    private static final AtomicLong nextAddress = new AtomicLong(1);
    private static final AtomicLong nextMessageId = new AtomicLong(1);
    private static final ExecutorService thread = Executors.newSingleThreadExecutor(runnable -> {
        Thread serviceThread = new Thread(runnable, "rtm-service");
        serviceThread.setDaemon(true);
        return serviceThread;
    });

    // Touched only on the service's thread.
    private static final Map<String, Service> users = new HashMap<>();
    private static final Map<String, List<Channel>> members = new HashMap<>();
    private static final Map<String, List<Message>> kept = new HashMap<>();

    private static long put(Object object) {
        long address = nextAddress.getAndIncrement();
        objects.put(address, object);
        return address;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long address) {
        return (T) objects.get(address);
    }

    private static int post(Runnable work) {
        thread.execute(work);
        return 0;
    }

    /** Appends a line to the log file that the service's setLogFile names, as the SDK does. */
    private static void log(Service service, String line) {
        String path = service.logFile;
        if (path == null) {
            return;
        }
        synchronized (AgoraRtmServiceJNI.class) {
            try (Writer out = new FileWriter(path, true)) {
                out.write(String.format("%tF %<tT.%<tL %s%n", System.currentTimeMillis(), line));
            } catch (IOException e) {
                // As the SDK, the service works on without its log.
            }
        }
    }

    public static <T> T swigToEnumOnError(int value, T fallback) {
        return fallback;
    }

    /*************** the hooks of a server in this JVM ***************/

    public static void serverSendChannelMessage(String channelId, String fromUserId, String text) {
        Message message = new Message(1);
        message.text = text;
        post(() -> deliverToChannel(null, channelId, fromUserId, message));
    }

    public static void serverSendPeerMessage(String fromUserId, String peerId, String text) {
        Message message = new Message(1);
        message.text = text;
        post(() -> sendToPeer(fromUserId, peerId, message, true));
    }

    public static void dropConnection(String userId) {
        post(() -> {
            Service service = users.get(userId);
            if (service != null && !service.dropped) {
                service.dropped = true;
                connectionChanged(service, CONNECTION_STATE.CONNECTION_STATE_RECONNECTING,
                        CONNECTION_CHANGE_REASON.CONNECTION_CHANGE_REASON_INTERRUPTED);
            }
        });
    }

    public static void restoreConnection(String userId) {
        post(() -> {
            Service service = users.get(userId);
            if (service != null && service.dropped) {
                service.dropped = false;
                connectionChanged(service, CONNECTION_STATE.CONNECTION_STATE_CONNECTED,
                        CONNECTION_CHANGE_REASON.CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
            }
        });
    }

    /*************** service ***************/

    public static long createRtmService() {
        return put(new Service());
    }

    /**
     * Returns 0 and drops the context, so its area code is never applied, unlike the SDK, which
     * uses it to choose the regions the client connects to.
     */
    public static int setRtmServiceContext(long context, RtmServiceContext contextObject) {
        return 0;
    }

    /**
     * Only the handler address is kept here: the app ID goes unchecked and 0 always comes back,
     * whereas the SDK reports an invalid app ID as an error.
     */
    public static int IRtmService_initialize(long self, IRtmService selfObject, String appId, long handler, IRtmServiceEventHandler handlerObject) {
        ((Service) get(self)).handler = handler;
        return 0;
    }

    public static void IRtmService_release(long self, IRtmService selfObject) {
        Service service = get(self);
        objects.remove(self);
        post(() -> logout(service));
    }

    public static int IRtmService_setLogFile(long self, IRtmService selfObject, String logFile) {
        Service service = get(self);
        service.logFile = logFile;
        log(service, "setLogFile " + logFile);
        return 0;
    }

    /**
     * The parameters string is ignored and 0 returned, while the SDK applies the JSON parameters
     * it is given.
     */
    public static int IRtmService_setParameters(long self, IRtmService selfObject, String parameters) {
        return 0;
    }

    public static String IRtmService_getSessionId(long self, IRtmService selfObject) {
        return ((Service) get(self)).sessionId;
    }

    public static int IRtmService_login(long self, IRtmService selfObject, String token, String userId) {
        Service service = get(self);
        return post(() -> {
            IRtmServiceEventHandler handler = get(service.handler);
            log(service, "login " + userId);
            if (service.userId != null) {
                log(service, "onLoginFailure " + LOGIN_ERR_CODE.LOGIN_ERR_ALREADY_LOGGED_IN);
                if (handler != null) handler.onLoginFailure(LOGIN_ERR_CODE.LOGIN_ERR_ALREADY_LOGGED_IN);
                return;
            }
            connectionChanged(service, CONNECTION_STATE.CONNECTION_STATE_CONNECTING,
                    CONNECTION_CHANGE_REASON.CONNECTION_CHANGE_REASON_LOGIN);
            service.userId = userId;
            users.put(userId, service);
            connectionChanged(service, CONNECTION_STATE.CONNECTION_STATE_CONNECTED,
                    CONNECTION_CHANGE_REASON.CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
            log(service, "onLoginSuccess");
            if (handler != null) handler.onLoginSuccess();
            List<Message> messages = kept.remove(userId);
            for (Message message : messages == null ? Collections.<Message>emptyList() : messages) {
                deliverToPeer(service, message);
            }
        });
    }

    public static int IRtmService_logout(long self, IRtmService selfObject) {
        Service service = get(self);
        return post(() -> {
            IRtmServiceEventHandler handler = get(service.handler);
            log(service, "logout");
            if (service.userId == null) {
                if (handler != null) handler.onLogout(LOGOUT_ERR_CODE.LOGOUT_ERR_USER_NOT_LOGGED_IN);
                return;
            }
            logout(service);
            connectionChanged(service, CONNECTION_STATE.CONNECTION_STATE_DISCONNECTED,
                    CONNECTION_CHANGE_REASON.CONNECTION_CHANGE_REASON_LOGOUT);
            if (handler != null) handler.onLogout(LOGOUT_ERR_CODE.LOGOUT_ERR_OK);
        });
    }

    private static void logout(Service service) {
        for (List<Channel> channels : new ArrayList<>(members.values())) {
            for (Channel channel : new ArrayList<>(channels)) {
                if (channel.service == service) {
                    leave(channel);
                }
            }
        }
        if (service.userId != null && users.get(service.userId) == service) {
            users.remove(service.userId);
        }
        service.userId = null;
        service.dropped = false;
    }

    private static void connectionChanged(Service service, CONNECTION_STATE state, CONNECTION_CHANGE_REASON reason) {
        IRtmServiceEventHandler handler = get(service.handler);
        log(service, "onConnectionStateChanged " + state + " " + reason);
        if (handler != null) handler.onConnectionStateChanged(state, reason);
    }

    public static int IRtmService_sendMessageToPeer(long self, IRtmService selfObject, String peerId, long message, IMessage messageObject, long options, ISendMessageOptions optionsObject) {
        Service service = get(self);
        Message copy = ((Message) get(message)).copy();
        boolean[] flags = get(options);
        boolean offline = flags != null && flags[0];
        return post(() -> {
            PEER_MESSAGE_ERR_CODE result = (service.userId == null)
                    ? PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN
                    : sendToPeer(service.userId, peerId, copy, offline);
            IRtmServiceEventHandler handler = get(service.handler);
            log(service, "sendMessageToPeer " + peerId + " " + copy.id + ": " + result);
            if (handler != null) handler.onSendMessageResult(copy.id, result);
        });
    }

    private static PEER_MESSAGE_ERR_CODE sendToPeer(String fromUserId, String peerId, Message message, boolean offline) {
        message.from = fromUserId;
        message.serverReceivedTs = System.currentTimeMillis();
        Service peer = users.get(peerId);
        if (peer != null) {
            deliverToPeer(peer, message);
            return PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_OK;
        }
        if (!offline) {
            return PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_PEER_UNREACHABLE;
        }
        message.offline = true;
        kept.computeIfAbsent(peerId, id -> new ArrayList<>()).add(message);
        return PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_CACHED_BY_SERVER;
    }

    private static void deliverToPeer(Service peer, Message message) {
        IRtmServiceEventHandler handler = get(peer.handler);
        if (handler == null || peer.dropped) {
            return;
        }
        long address = put(message);
        log(peer, "onMessageReceivedFromPeer " + message.from + " " + message.id);
        if (message.type == 3) {
            handler.onFileMessageReceivedFromPeer(message.from, new IFileMessage(address, false));
        } else if (message.type == 4) {
            handler.onImageMessageReceivedFromPeer(message.from, new IImageMessage(address, false));
        } else {
            handler.onMessageReceivedFromPeer(message.from, new IMessage(address, false));
        }
        objects.remove(address);
    }

    /*************** messages ***************/

    public static long IRtmService_createMessage__SWIG_0(long self, IRtmService selfObject, String text) {
        Message message = new Message(1);
        message.text = text;
        return put(message);
    }

    public static long IRtmService_createMessage__SWIG_1(long self, IRtmService selfObject, byte[] rawData, int length) {
        return IRtmService_createMessage__SWIG_2(self, selfObject, rawData, length, "");
    }

    public static long IRtmService_createMessage__SWIG_2(long self, IRtmService selfObject, byte[] rawData, int length, String description) {
        Message message = new Message(2);
        message.raw = java.util.Arrays.copyOf(rawData, length);
        message.text = description;
        return put(message);
    }

    public static long IRtmService_createFileMessageByMediaId(long self, IRtmService selfObject, String mediaId) {
        Message message = new Message(3);
        message.mediaId = mediaId;
        return put(message);
    }

    public static long IRtmService_createImageMessageByMediaId(long self, IRtmService selfObject, String mediaId) {
        Message message = new Message(4);
        message.mediaId = mediaId;
        return put(message);
    }

    private static Message message(long address) {
        return get(address);
    }

    public static long IMessage_getMessageId(long self, IMessage selfObject) { return message(self).id; }
    public static int IMessage_getMessageType(long self, IMessage selfObject) { return message(self).type; }
    public static void IMessage_setText(long self, IMessage selfObject, String text) { message(self).text = text; }
    public static String IMessage_getText(long self, IMessage selfObject) { return message(self).text; }
    public static byte[] IMessage_getRawMessageData(long self, IMessage selfObject) { return message(self).raw; }
    public static long IMessage_getServerReceivedTs(long self, IMessage selfObject) { return message(self).serverReceivedTs; }
    public static boolean IMessage_isOfflineMessage(long self, IMessage selfObject) { return message(self).offline; }
    public static void IMessage_release(long self, IMessage selfObject) { objects.remove(self); }
    /**
     * Always 0 in this stub, while the SDK reports the size of the uploaded file.
     */
    public static long IFileMessage_getSize(long self, IFileMessage selfObject) { return 0; }
    public static String IFileMessage_getMediaId(long self, IFileMessage selfObject) { return message(self).mediaId; }
    public static void IFileMessage_setFileName(long self, IFileMessage selfObject, String fileName) { message(self).fileName = fileName; }
    public static String IFileMessage_getFileName(long self, IFileMessage selfObject) { return message(self).fileName; }
    public static void IFileMessage_setThumbnail(long self, IFileMessage selfObject, byte[] thumbnail, int length) {
        message(self).thumbnail = java.util.Arrays.copyOf(thumbnail, length);
    }
    public static byte[] IFileMessage_getThumbnailData(long self, IFileMessage selfObject) { return message(self).thumbnail; }
    public static void IImageMessage_setDimension(long self, IImageMessage selfObject, int index, int value) { message(self).dimensions[index] = value; }
    public static int IImageMessage_getDimension(long self, IImageMessage selfObject, int index) { return message(self).dimensions[index]; }

    public static long new_SendMessageOptions() { return put(new boolean[2]); }
    public static void delete_SendMessageOptions(long self) { objects.remove(self); }
    public static void SendMessageOptions_enableOfflineMessaging_set(long self, ISendMessageOptions selfObject, boolean value) { ((boolean[]) get(self))[0] = value; }
    public static boolean SendMessageOptions_enableOfflineMessaging_get(long self, ISendMessageOptions selfObject) { return ((boolean[]) get(self))[0]; }
    public static void SendMessageOptions_enableHistoricalMessaging_set(long self, ISendMessageOptions selfObject, boolean value) { ((boolean[]) get(self))[1] = value; }
    public static boolean SendMessageOptions_enableHistoricalMessaging_get(long self, ISendMessageOptions selfObject) { return ((boolean[]) get(self))[1]; }

    public static long new_RtmServiceContext() { return put(new int[]{RTM_AREA_CODE.AREA_CODE_GLOBAL.swigValue()}); }
    public static void delete_RtmServiceContext(long self) { objects.remove(self); }
    public static void RtmServiceContext_areaCode_set(long self, RtmServiceContext selfObject, int value) { ((int[]) get(self))[0] = value; }
    public static int RtmServiceContext_areaCode_get(long self, RtmServiceContext selfObject) { return ((int[]) get(self))[0]; }

    public static long new_MediaOperationProgress() { return put(new long[2]); }
    public static void delete_MediaOperationProgress(long self) { objects.remove(self); }
    public static void MediaOperationProgress_currentSize_set(long self, MediaOperationProgress selfObject, long value) { ((long[]) get(self))[0] = value; }
    public static long MediaOperationProgress_currentSize_get(long self, MediaOperationProgress selfObject) { return ((long[]) get(self))[0]; }
    public static void MediaOperationProgress_totalSize_set(long self, MediaOperationProgress selfObject, long value) { ((long[]) get(self))[1] = value; }
    public static long MediaOperationProgress_totalSize_get(long self, MediaOperationProgress selfObject) { return ((long[]) get(self))[1]; }

    /*************** event handlers (directors) ***************/

    public static long new_IRtmServiceEventHandler() { return put(new Object()); }
    public static void IRtmServiceEventHandler_director_connect(IRtmServiceEventHandler self, long address, boolean ownership, boolean weak) { objects.put(address, self); }
    /**
     * Empty here, whereas SWIG's generated code hands ownership of the native director between
     * Java and C++ in this call.
     */
    public static void IRtmServiceEventHandler_change_ownership(IRtmServiceEventHandler self, long address, boolean ownership) { }
    public static void delete_IRtmServiceEventHandler(long self) { objects.remove(self); }
    public static long new_IChannelEventHandler() { return put(new Object()); }
    public static void IChannelEventHandler_director_connect(IChannelEventHandler self, long address, boolean ownership, boolean weak) { objects.put(address, self); }
    public static void delete_IChannelEventHandler(long self) { objects.remove(self); }
    public static long new_IRtmCallEventHandler() { return put(new Object()); }
    public static void IRtmCallEventHandler_director_connect(IRtmCallEventHandler self, long address, boolean ownership, boolean weak) { objects.put(address, self); }
    public static void delete_IRtmCallEventHandler(long self) { objects.remove(self); }

    /*************** channels ***************/

    public static long IRtmService_createChannel(long self, IRtmService selfObject, String channelId, long handler, IChannelEventHandler handlerObject) {
        return put(new Channel(get(self), channelId, handler));
    }

    private static Channel channel(long address) {
        return get(address);
    }

    private static List<Channel> membersOf(String channelId) {
        return members.computeIfAbsent(channelId, id -> new ArrayList<>());
    }

    public static String IChannel_getId(long self, IChannel selfObject) {
        return channel(self).id;
    }

    public static void IChannel_release(long self, IChannel selfObject) {
        Channel channel = channel(self);
        objects.remove(self);
        post(() -> leave(channel));
    }

    public static int IChannel_join(long self, IChannel selfObject) {
        Channel channel = channel(self);
        return post(() -> {
            IChannelEventHandler handler = get(channel.handler);
            List<Channel> channels = membersOf(channel.id);
            log(channel.service, "join " + channel.id);
            if (channel.service.userId == null || channels.contains(channel)) {
                if (handler != null) handler.onJoinFailure(channel.service.userId == null
                        ? JOIN_CHANNEL_ERR.JOIN_CHANNEL_ERR_USER_NOT_LOGGED_IN : JOIN_CHANNEL_ERR.JOIN_CHANNEL_ERR_ALREADY_JOINED);
                return;
            }
            channels.add(channel);
            if (handler != null) handler.onJoinSuccess();
            memberEvent(channel, true);
        });
    }

    public static int IChannel_leave(long self, IChannel selfObject) {
        Channel channel = channel(self);
        return post(() -> {
            IChannelEventHandler handler = get(channel.handler);
            boolean joined = leave(channel);
            log(channel.service, "leave " + channel.id + ": " + joined);
            if (handler != null) handler.onLeave(joined ? LEAVE_CHANNEL_ERR.LEAVE_CHANNEL_ERR_OK
                    : LEAVE_CHANNEL_ERR.LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL);
        });
    }

    private static boolean leave(Channel channel) {
        if (!membersOf(channel.id).remove(channel)) {
            return false;
        }
        memberEvent(channel, false);
        return true;
    }

    /**
     * Tells the other members that the channel's user joined or left, and every member the count.
     */
    private static void memberEvent(Channel channel, boolean joined) {
        List<Channel> channels = membersOf(channel.id);
        long address = put(new Member(channel.service.userId, channel.id));
        for (Channel other : new ArrayList<>(channels)) {
            IChannelEventHandler handler = get(other.handler);
            if (handler != null && other != channel && !other.service.dropped) {
                log(other.service, (joined ? "onMemberJoined " : "onMemberLeft ") + channel.id + " " + channel.service.userId);
                if (joined) handler.onMemberJoined(new IChannelMember(address, false));
                else handler.onMemberLeft(new IChannelMember(address, false));
            }
        }
        objects.remove(address);
        for (Channel other : new ArrayList<>(channels)) {
            IChannelEventHandler handler = get(other.handler);
            if (handler != null && !other.service.dropped) handler.onMemberCountUpdated(channels.size());
        }
    }

    public static int IChannel_getMembers(long self, IChannel selfObject) {
        Channel channel = channel(self);
        return post(() -> {
            IChannelEventHandler handler = get(channel.handler);
            List<Channel> channels = membersOf(channel.id);
            List<IChannelMember> list = new ArrayList<>();
            List<Long> addresses = new ArrayList<>();
            if (channels.contains(channel)) {
                for (Channel member : channels) {
                    addresses.add(put(new Member(member.service.userId, member.id)));
                    list.add(new IChannelMember(addresses.get(addresses.size() - 1), false));
                }
            }
            log(channel.service, "getMembers " + channel.id + ": " + list.size());
            if (handler != null) handler.onGetMembers(list, channels.contains(channel)
                    ? GET_MEMBERS_ERR.GET_MEMBERS_ERR_OK : GET_MEMBERS_ERR.GET_MEMBERS_ERR_NOT_IN_CHANNEL);
            addresses.forEach(objects::remove);
        });
    }

    public static int IChannel_sendMessage__SWIG_0(long self, IChannel selfObject, long message, IMessage messageObject) {
        Channel channel = channel(self);
        Message copy = message(message).copy();
        return post(() -> {
            IChannelEventHandler handler = get(channel.handler);
            CHANNEL_MESSAGE_ERR_CODE result = CHANNEL_MESSAGE_ERR_CODE.CHANNEL_MESSAGE_ERR_OK;
            if (channel.service.userId == null) {
                result = CHANNEL_MESSAGE_ERR_CODE.CHANNEL_MESSAGE_ERR_USER_NOT_LOGGED_IN;
            } else if (!membersOf(channel.id).contains(channel)) {
                result = CHANNEL_MESSAGE_ERR_CODE.CHANNEL_MESSAGE_ERR_FAILURE;
            } else {
                deliverToChannel(channel, channel.id, channel.service.userId, copy);
            }
            log(channel.service, "sendMessage " + channel.id + " " + copy.id + ": " + result);
            if (handler != null) handler.onSendMessageResult(copy.id, result);
        });
    }

    /**
     * The send options are dropped, so historical messaging has no effect on channel messages
     * here, while the SDK honours them.
     */
    public static int IChannel_sendMessage__SWIG_1(long self, IChannel selfObject, long message, IMessage messageObject, long options, ISendMessageOptions optionsObject) {
        return IChannel_sendMessage__SWIG_0(self, selfObject, message, messageObject);
    }

    private static void deliverToChannel(Channel from, String channelId, String fromUserId, Message message) {
        message.serverReceivedTs = System.currentTimeMillis();
        long address = put(message);
        for (Channel member : new ArrayList<>(membersOf(channelId))) {
            IChannelEventHandler handler = get(member.handler);
            if (handler == null || member == from || member.service.dropped) {
                continue;
            }
            log(member.service, "onMessageReceived " + channelId + " " + fromUserId + " " + message.id);
            if (message.type == 3) {
                handler.onFileMessageReceived(fromUserId, new IFileMessage(address, false));
            } else if (message.type == 4) {
                handler.onImageMessageReceived(fromUserId, new IImageMessage(address, false));
            } else {
                handler.onMessageReceived(fromUserId, new IMessage(address, false));
            }
        }
        objects.remove(address);
    }

    public static String IChannelMember_getUserId(long self, IChannelMember selfObject) { return ((Member) get(self)).userId; }
    public static String IChannelMember_getChannelId(long self, IChannelMember selfObject) { return ((Member) get(self)).channelId; }
    public static String IRtmChannelAttribute_getKey(long self, IRtmChannelAttribute selfObject) { return ((Attribute) get(self)).key; }
    public static String IRtmChannelAttribute_getValue(long self, IRtmChannelAttribute selfObject) { return ((Attribute) get(self)).value; }
    public static String IRtmChannelAttribute_getLastUpdateUserId(long self, IRtmChannelAttribute selfObject) { return ((Attribute) get(self)).lastUpdateUserId; }
    public static long IRtmChannelAttribute_getLastUpdateTs(long self, IRtmChannelAttribute selfObject) { return ((Attribute) get(self)).lastUpdateTs; }

    /*************** call invitations ***************/

    public static long IRtmService_getRtmCallManager(long self, IRtmService selfObject, long handler, IRtmCallEventHandler handlerObject) {
        Service service = get(self);
        service.callManager = new CallManager(service, handler);
        return put(service.callManager);
    }

    public static void IRtmCallManager_release(long self, IRtmCallManager selfObject) {
        objects.remove(self);
    }

    public static long IRtmCallManager_createLocalCallInvitation(long self, IRtmCallManager selfObject, String calleeId) {
        return put(new Invitation(get(self), calleeId));
    }

    public static long getLocalInvitationKey(ILocalCallInvitation invitation) {
        return ILocalCallInvitation.getCPtr(invitation);
    }

    public static long getRemoteInvitationKey(IRemoteCallInvitation invitation) {
        return IRemoteCallInvitation.getCPtr(invitation);
    }

    public static String ILocalCallInvitation_getCalleeId(long self, ILocalCallInvitation selfObject) {
        return ((Invitation) get(self)).calleeId;
    }

    public static String IRemoteCallInvitation_getCallerId(long self, IRemoteCallInvitation selfObject) {
        return ((Invitation) get(self)).callerId;
    }

    private static IRtmCallEventHandler callHandler(CallManager callManager) {
        return (callManager == null) ? null : get(callManager.handler);
    }

    public static int IRtmCallManager_sendLocalInvitation(long self, IRtmCallManager selfObject, long invitation, ILocalCallInvitation invitationObject) {
        Invitation sent = get(invitation);
        return post(() -> {
            IRtmCallEventHandler caller = callHandler(sent.caller);
            Service callee = users.get(sent.calleeId);
            if (sent.caller.service.userId == null || callee == null || callee.callManager == null) {
                if (caller != null) caller.onLocalInvitationFailure(invitationObject, sent.caller.service.userId == null
                        ? LOCAL_INVITATION_ERR_CODE.LOCAL_INVITATION_ERR_NOT_LOGGEDIN : LOCAL_INVITATION_ERR_CODE.LOCAL_INVITATION_ERR_PEER_OFFLINE);
                return;
            }
            log(sent.caller.service, "sendLocalInvitation " + sent.calleeId);
            log(callee, "onRemoteInvitationReceived " + sent.caller.service.userId);
            sent.callerId = sent.caller.service.userId;
            sent.callee = callee.callManager;
            if (caller != null) caller.onLocalInvitationReceivedByPeer(new ILocalCallInvitation(invitation, false));
            IRtmCallEventHandler receiver = callHandler(sent.callee);
            if (receiver != null) receiver.onRemoteInvitationReceived(new IRemoteCallInvitation(invitation, false));
        });
    }

    /**
     * Ends a sent invitation the first time only: what (0 cancel, 1 accept, 2 refuse) goes to both
     * sides.
     */
    private static int end(long invitation, int what) {
        Invitation ended = get(invitation);
        return post(() -> {
            if (ended.callee == null || ended.ended) {
                return;
            }
            ended.ended = true;
            String how = new String[]{"canceled", "accepted", "refused"}[what];
            log(ended.caller.service, "invitation to " + ended.calleeId + " " + how);
            log(ended.callee.service, "invitation from " + ended.callerId + " " + how);
            IRtmCallEventHandler caller = callHandler(ended.caller);
            IRtmCallEventHandler callee = callHandler(ended.callee);
            ILocalCallInvitation local = new ILocalCallInvitation(invitation, false);
            IRemoteCallInvitation remote = new IRemoteCallInvitation(invitation, false);
            if (what == 0) {
                if (callee != null) callee.onRemoteInvitationCanceled(remote);
                if (caller != null) caller.onLocalInvitationCanceled(local);
            } else if (what == 1) {
                if (callee != null) callee.onRemoteInvitationAccepted(remote);
                // The caller always gets an empty response, where the SDK passes on the text the
                // callee set on the remote invitation; the refusal below does the same.
                if (caller != null) caller.onLocalInvitationAccepted(local, "");
            } else {
                if (callee != null) callee.onRemoteInvitationRefused(remote);
                if (caller != null) caller.onLocalInvitationRefused(local, "");
            }
        });
    }

    public static int IRtmCallManager_cancelLocalInvitation(long self, IRtmCallManager selfObject, long invitation, ILocalCallInvitation invitationObject) {
        return end(invitation, 0);
    }

    public static int IRtmCallManager_acceptRemoteInvitation(long self, IRtmCallManager selfObject, long invitation, IRemoteCallInvitation invitationObject) {
        return end(invitation, 1);
    }

    public static int IRtmCallManager_refuseRemoteInvitation(long self, IRtmCallManager selfObject, long invitation, IRemoteCallInvitation invitationObject) {
        return end(invitation, 2);
    }
}
