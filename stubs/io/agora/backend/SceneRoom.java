/*
 * Part of the backend stand-in (see BackendServer): one room's state — users, streams, room
 * properties — and its numbered command log. Every change appends a command
 * {cmd, version, ts, sequence, data} and sends it to the room's channel (channel name = room id)
 * through the messaging stand-in, from the server user.
 */
package io.agora.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.agora.rte.internal.sync.cmd.CMDStreamAction;
import io.agora.rte.internal.sync.cmd.CmdId;
import io.agora.rte.internal.sync.cmd.PropertyChangeType;
import io.agora.rte.internal.sync.cmd.ScenePropertyAction;
import io.agora.rtm.jni.AgoraRtmServiceJNI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps every room in the static ROOMS map, with each room's users, their streams and its
 * properties; the methods that read or change them are synchronized on the room. Each change
 * builds a data map and hands it to push, which numbers it with the next 1-based sequence, so
 * lastSequence equals the log size, and sends it as JSON. commands(nextId, count) replays a slice
 * of that log, and snapshot reports the state with the sequence it matches, so a client can resume
 * at that sequence plus one. Users are never removed: exit marks them offline and clears their
 * streams, and a later enter reuses the record and its stream id.
 */
public final class SceneRoom {
    /** The id the server's commands and peer messages are sent from. */
    public static final String SERVER_USER = "server";
    static final Map<String, SceneRoom> ROOMS = new ConcurrentHashMap<>();
    private static final AtomicInteger nextStreamUuid = new AtomicInteger(1000);

    public static final class User {
        public final String userUuid;
        public String userName;
        public String role;
        public int muteChat;
        public boolean online;
        public long updateTime;
        public String streamUuid;
        public final String userToken = UUID.randomUUID().toString();
        public final JsonObject properties = new JsonObject();
        public final Map<String, Stream> streams = new LinkedHashMap<>();

        User(String userUuid) {
            this.userUuid = userUuid;
        }

        public Map<String, Object> fromUser() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userUuid", userUuid);
            m.put("userName", userName);
            m.put("role", role);
            return m;
        }

        public Map<String, Object> info() {
            Map<String, Object> m = fromUser();
            m.put("muteChat", muteChat);
            m.put("updateTime", updateTime);
            m.put("state", online ? 1 : 0);
            return m;
        }

        /** The user with its stream id, properties and streams. */
        public Map<String, Object> withStreams() {
            Map<String, Object> m = info();
            m.put("streamUuid", streamUuid);
            m.put("userProperties", properties);
            List<Object> list = new ArrayList<>();
            for (Stream s : streams.values()) {
                list.add(s.info());
            }
            m.put("streams", list);
            return m;
        }
    }

    public static final class Stream {
        public final User owner;
        public final String streamUuid;
        public String streamName = "";
        public int videoSourceType;
        public int audioSourceType;
        public int videoState;
        public int audioState;
        public long updateTime;

        Stream(User owner, String streamUuid) {
            this.owner = owner;
            this.streamUuid = streamUuid;
        }

        public Map<String, Object> info() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("streamUuid", streamUuid);
            m.put("streamName", streamName);
            m.put("videoSourceType", videoSourceType);
            m.put("audioSourceType", audioSourceType);
            m.put("videoState", videoState);
            m.put("audioState", audioState);
            m.put("updateTime", updateTime);
            m.put("state", 1);
            return m;
        }

        /** The stream as a list of streams shows it: with its owner. */
        public Map<String, Object> withOwner() {
            Map<String, Object> m = info();
            m.put("fromUser", owner.fromUser());
            return m;
        }
    }

    public final String roomUuid;
    public String roomName;
    public long startTime = System.currentTimeMillis();
    public final JsonObject properties = new JsonObject();
    public final Map<String, User> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> log = new ArrayList<>();
    private int messageId;

    private SceneRoom(String roomUuid) {
        this.roomUuid = roomUuid;
        this.roomName = roomUuid;
    }

    public static SceneRoom getOrCreate(String roomUuid) {
        return ROOMS.computeIfAbsent(roomUuid, SceneRoom::new);
    }

    public static SceneRoom find(String roomUuid) {
        SceneRoom room = ROOMS.get(roomUuid);
        if (room == null) {
            throw new BackendServer.ApiException(404, 20404100, "Room " + roomUuid + " not found");
        }
        return room;
    }

    public synchronized User user(String userUuid) {
        User user = users.get(userUuid);
        if (user == null) {
            throw new BackendServer.ApiException(404, 20404200, "User " + userUuid + " not found");
        }
        return user;
    }

    public synchronized User userByToken(String token) {
        for (User user : users.values()) {
            if (user.online && user.userToken.equals(token)) {
                return user;
            }
        }
        throw new BackendServer.ApiException(401, 401, "Invalid token");
    }

    public synchronized List<User> onlineUsers() {
        List<User> list = new ArrayList<>();
        for (User user : users.values()) {
            if (user.online) {
                list.add(user);
            }
        }
        return list;
    }

    public synchronized int lastSequence() {
        return log.size();
    }

    /** The commands from sequence nextId on, at most count of them when count is given. */
    public synchronized List<Map<String, Object>> commands(int nextId, Integer count) {
        int from = Math.max(nextId, 1) - 1;
        int to = count == null ? log.size() : Math.min(log.size(), from + Math.max(count, 0));
        return from >= to ? new ArrayList<>() : new ArrayList<>(log.subList(from, to));
    }

    /** Appends a command and sends it to the room's channel. */
    public synchronized void push(CmdId cmd, Object data) {
        Map<String, Object> command = new LinkedHashMap<>();
        command.put("cmd", cmd.getValue());
        command.put("version", 1);
        command.put("ts", System.currentTimeMillis());
        command.put("sequence", log.size() + 1);
        command.put("data", data);
        log.add(command);
        AgoraRtmServiceJNI.serverSendChannelMessage(roomUuid, SERVER_USER, BackendServer.GSON.toJson(command));
    }

    /** A peer message to one user as from the user, in the shape the scene layer unwraps. */
    public static void sendPeerMessage(User from, String peerId, String message) {
        Map<String, Object> fromUser = new LinkedHashMap<>();
        fromUser.put("userId", from.userUuid);
        fromUser.put("userName", from.userName);
        fromUser.put("role", from.role);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fromUser", fromUser);
        data.put("message", message);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("cmd", CmdId.PeerCustomMsgReceived.getValue());
        body.put("version", 1);
        body.put("timestamp", System.currentTimeMillis());
        body.put("data", data);
        AgoraRtmServiceJNI.serverSendPeerMessage(from.userUuid, peerId, BackendServer.GSON.toJson(body));
    }

    /** Brings the user in (creating it on first entry) and tells the room when it comes online. */
    public synchronized User enter(String userUuid, String userName, String role, String streamUuid) {
        User user = users.computeIfAbsent(userUuid, User::new);
        user.userName = userName;
        user.role = role;
        if (streamUuid != null) {
            user.streamUuid = streamUuid;
        } else if (user.streamUuid == null) {
            user.streamUuid = String.valueOf(nextStreamUuid.incrementAndGet());
        }
        user.updateTime = System.currentTimeMillis();
        if (!user.online) {
            user.online = true;
            List<Object> online = new ArrayList<>();
            online.add(user.withStreams());
            push(CmdId.UserJoinOrLeave, joinOrLeave(online, new ArrayList<>(), null));
        }
        return user;
    }

    /** Takes the user offline with its streams. */
    public synchronized void exit(User user, User operator, Object cause) {
        if (!user.online) {
            return;
        }
        user.online = false;
        user.updateTime = System.currentTimeMillis();
        Map<String, Object> offline = user.withStreams();
        Map<String, Object> op = operator.withStreams();
        offline.put("operator", op);
        user.streams.clear();
        List<Object> list = new ArrayList<>();
        list.add(offline);
        push(CmdId.UserJoinOrLeave, joinOrLeave(new ArrayList<>(), list, cause));
    }

    private Map<String, Object> joinOrLeave(List<Object> online, List<Object> offline, Object cause) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", onlineUsers().size());
        data.put("onlineUsers", online);
        data.put("offlineUsers", offline);
        data.put("cause", cause);
        return data;
    }

    /** Changes the user's name, role or chat ban; a null leaves that value as it is. */
    public synchronized void updateUser(User user, String userName, String role, Integer muteChat, User operator, Object cause) {
        if (userName != null) {
            user.userName = userName;
        }
        if (role != null) {
            user.role = role;
        }
        if (muteChat != null) {
            user.muteChat = muteChat;
        }
        user.updateTime = System.currentTimeMillis();
        Map<String, Object> data = user.info();
        data.put("operator", operator.info());
        data.put("cause", cause);
        push(CmdId.UserStateChange, data);
    }

    public synchronized void putUserProperties(User user, JsonObject changes, Object cause, User operator, boolean batch) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            user.properties.add(e.getKey(), e.getValue());
        }
        user.updateTime = System.currentTimeMillis();
        push(batch ? CmdId.UserPropertiesChangedBatch : CmdId.UserPropertyChanged,
            userPropertyData(user, PropertyChangeType.Update.getValue(), changes, cause, operator));
    }

    public synchronized void deleteUserProperties(User user, List<String> keys, Object cause, User operator) {
        JsonObject removed = new JsonObject();
        for (String key : keys) {
            JsonElement old = user.properties.remove(key);
            if (old != null) {
                removed.add(key, old);
            }
        }
        user.updateTime = System.currentTimeMillis();
        push(CmdId.UserPropertiesChangedBatch,
            userPropertyData(user, PropertyChangeType.Delete.getValue(), removed, cause, operator));
    }

    private static Map<String, Object> userPropertyData(User user, int action, JsonObject changes, Object cause, User operator) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("operator", operator.info());
        data.put("fromUser", user.fromUser());
        data.put("action", action);
        data.put("changeProperties", changes);
        data.put("cause", cause);
        return data;
    }

    public synchronized void putProperties(JsonObject changes, Object cause, User operator) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            properties.add(e.getKey(), e.getValue());
        }
        push(CmdId.RoomPropertyChanged, roomPropertyData(ScenePropertyAction.Insert.getValue(), changes, cause, operator));
    }

    public synchronized void deleteProperties(List<String> keys, Object cause, User operator) {
        JsonObject removed = new JsonObject();
        for (String key : keys) {
            JsonElement old = properties.remove(key);
            if (old != null) {
                removed.add(key, old);
            }
        }
        push(CmdId.RoomPropertyChanged, roomPropertyData(ScenePropertyAction.Delete.getValue(), removed, cause, operator));
    }

    private static Map<String, Object> roomPropertyData(int action, JsonObject changes, Object cause, User operator) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("operator", operator == null ? null : operator.info());
        data.put("action", action);
        data.put("changeProperties", changes);
        data.put("cause", cause);
        return data;
    }

    /**
     * Adds the owner's stream or changes it; a null value keeps the stream's current one (or the
     * default of a new stream).
     */
    public synchronized Stream putStream(User owner, String streamUuid, String streamName, Integer videoSourceType,
                                         Integer audioSourceType, Integer videoState, Integer audioState, User operator) {
        Stream stream = owner.streams.get(streamUuid);
        boolean added = stream == null;
        if (added) {
            stream = new Stream(owner, streamUuid);
            owner.streams.put(streamUuid, stream);
        }
        if (streamName != null) {
            stream.streamName = streamName;
        }
        if (videoSourceType != null) {
            stream.videoSourceType = videoSourceType;
        }
        if (audioSourceType != null) {
            stream.audioSourceType = audioSourceType;
        }
        if (videoState != null) {
            stream.videoState = videoState;
        }
        if (audioState != null) {
            stream.audioState = audioState;
        }
        stream.updateTime = System.currentTimeMillis();
        pushStream(stream, added ? CMDStreamAction.Add.getValue() : CMDStreamAction.Modify.getValue(), operator);
        return stream;
    }

    public synchronized void removeStream(User owner, String streamUuid, User operator) {
        Stream stream = owner.streams.remove(streamUuid);
        if (stream == null) {
            throw new BackendServer.ApiException(404, 20404300, "Stream " + streamUuid + " not found");
        }
        stream.updateTime = System.currentTimeMillis();
        pushStream(stream, CMDStreamAction.Remove.getValue(), operator);
    }

    private void pushStream(Stream stream, int action, User operator) {
        Map<String, Object> data = stream.withOwner();
        data.put("action", action);
        data.put("operator", operator.fromUser());
        push(CmdId.StreamStateChange, data);
    }

    /** A chat message to the room, from the user. */
    public synchronized void chat(User from, String message) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fromUser", from.fromUser());
        data.put("message", message);
        data.put("messageId", ++messageId);
        data.put("sendTime", System.currentTimeMillis());
        push(CmdId.ChannelMsgReceived, data);
    }

    /** The room's state and its online users with their streams, as of the last command. */
    public synchronized Map<String, Object> snapshot() {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("roomInfo", roomInfo());
        room.put("roomProperties", properties);
        List<Object> list = new ArrayList<>();
        for (User user : onlineUsers()) {
            list.add(user.withStreams());
        }
        Map<String, Object> snapshot = new LinkedHashMap<>();
        snapshot.put("room", room);
        snapshot.put("users", list);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("sequence", lastSequence());
        result.put("snapshot", snapshot);
        return result;
    }

    public Map<String, Object> roomInfo() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("roomUuid", roomUuid);
        info.put("roomName", roomName);
        return info;
    }
}
