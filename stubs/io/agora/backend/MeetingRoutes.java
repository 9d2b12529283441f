/*
 * Part of the backend stand-in (see BackendServer): the meeting REST API that the core's
 * RoomService and UserService call. A meeting lives in the scene room of the same id: its room
 * properties (userPermission, processes, state, board, share), its users' roles and streams are
 * changed through SceneRoom, which pushes each change to the room's channel.
 */
package io.agora.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Registers the meeting routes on BackendServer. Each handler finds the room with SceneRoom.find
 * (join uses getOrCreate) and checks the acting user, using host() for host-only actions. It then
 * changes room properties, roles or streams through SceneRoom, which logs and broadcasts each
 * change. MEETINGS keeps each running meeting's first join request. Later joins are checked
 * against that request's password and people limit. end removes an entry only while that same
 * request is still stored, so a timer that fires after a close and a rejoin leaves the new meeting
 * alone. Opening a device sets the media directly unless another online host exists and
 * userPermission denies the device; in that case a peer message asks the host, who answers through
 * the accept route.
 */
final class MeetingRoutes {
    private static final String USER = "/scenario/meeting/apps/{appId}/v2/rooms/{roomId}/users/{userId}";
    static final String HOST = "host";
    static final String NORMAL = "normal";
    /** The room properties' state: the meeting goes on, or was closed. */
    static final int STATE_STARTED = 1;
    static final int STATE_CLOSED = 2;
    /** Seconds a request to open a device waits for the host. */
    static final int APPROVE_TIMEOUT = 60;
    /** The cause type of a change of the room's permissions. */
    static final int CAUSE_ROOM_PERMISSION = 1;
    /** The cause type of a user's removal by the host. */
    static final int CAUSE_KICK_OUT = 4;
    /** The peer commands that ask the host to open a user's mic or camera. */
    static final int PEER_APPLY_MIC = 1;
    static final int PEER_APPLY_CAMERA = 2;
    /** Stream sources, as their ordinals go on the wire. */
    static final int CAMERA = 1;
    static final int MIC = 1;
    static final int SCREEN = 2;
    /** The share streams' ids: the owner's stream id with a suffix. */
    static final String BOARD_STREAM = "01";
    static final String SCREEN_STREAM = "02";

    /** The meetings going on, by room id: the request of each one's first join (password, durationS, maxPeople). */
    private static final Map<String, BackendServer.Request> MEETINGS = new ConcurrentHashMap<>();
    /** Ends each meeting when its time is up. */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-meeting-timer");
        t.setDaemon(true);
        return t;
    });

    private MeetingRoutes() {
    }

    static void register() {
        MEETINGS.clear();
        BackendServer.route("POST", USER + "/join", MeetingRoutes::join);
        BackendServer.route("POST", USER + "/leave", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User user = room.user(req.params.get("userId"));
            room.exit(user, user, null);
            endIfEmpty(room);
            return new LinkedHashMap<>();
        });
        BackendServer.route("POST", USER + "/close", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            end(room, MEETINGS.get(room.roomUuid), host(room, req.params.get("userId")));
            return new LinkedHashMap<>();
        });
        BackendServer.route("PUT", USER + "/permissions", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User host = host(room, req.params.get("userId"));
            JsonObject permission = new JsonObject();
            permission.addProperty("micAccess", bool(req.element("micAccess")));
            permission.addProperty("cameraAccess", bool(req.element("cameraAccess")));
            JsonObject changes = new JsonObject();
            changes.add("userPermission", permission);
            room.putProperties(changes, cause(CAUSE_ROOM_PERMISSION), host);
            return new LinkedHashMap<>();
        });
        registerDevices();
        registerHosts();
        registerShares();
    }

    /**
     * A user opens its mic or camera when it is the host, when the room has no host or when the
     * room allows it; else the host is asked (a peer message) and accepts with permissions/accept.
     * Opening and closing set the media of the user's main stream.
     */
    private static void registerDevices() {
        BackendServer.route("POST", USER + "/permissions/open", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User user = room.user(req.params.get("userId"));
            boolean mic = bool(req.element("micAccess"));
            String device = mic ? "micAccess" : "cameraAccess";
            SceneRoom.User host = firstHost(room);
            JsonObject permission = room.properties.getAsJsonObject("userPermission");
            if (host == null || host == user || (permission != null && bool(permission.get(device)))) {
                setMedia(room, user, mic, 1, user);
            } else {
                SceneRoom.sendPeerMessage(user, host.userUuid, BackendServer.GSON.toJson(cause(mic ? PEER_APPLY_MIC : PEER_APPLY_CAMERA)));
            }
            return new LinkedHashMap<>();
        });
        BackendServer.route("POST", USER + "/permissions/{permission}/accept", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User host = host(room, req.params.get("userId"));
            setMedia(room, room.user(req.string("targetUserId")), "micAccess".equals(req.params.get("permission")), 1, host);
            return new LinkedHashMap<>();
        });
        BackendServer.route("POST", USER + "/permissions/close", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User user = room.user(req.params.get("userId"));
            SceneRoom.User target = room.user(req.string("targetUserId"));
            SceneRoom.User operator = target == user ? user : host(room, user.userUuid);
            closeMedia(room, target, bool(req.element("micClose")), bool(req.element("cameraClose")), operator);
            return new LinkedHashMap<>();
        });
        BackendServer.route("POST", USER + "/permissions/closeAll", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User host = host(room, req.params.get("userId"));
            for (SceneRoom.User user : room.onlineUsers()) {
                if (!HOST.equals(user.role)) {
                    closeMedia(room, user, bool(req.element("micClose")), bool(req.element("cameraClose")), host);
                }
            }
            return new LinkedHashMap<>();
        });
        BackendServer.route("PUT", USER + "/properties", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User user = room.user(req.params.get("userId"));
            room.putUserProperties(user, req.body.getAsJsonObject("properties"), null, user, true);
            return new LinkedHashMap<>();
        });
        BackendServer.route("POST", USER + "/chat", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User user = room.user(req.params.get("userId"));
            if (user.muteChat != 0) {
                throw new BackendServer.ApiException(403, 20403002, "The chat of user " + user.userUuid + " is muted");
            }
            room.chat(user, req.string("message"));
            return new LinkedHashMap<>();
        });
    }

    /** The media of the user's main stream: state 1 on, 0 off. */
    private static void setMedia(SceneRoom room, SceneRoom.User user, boolean mic, int state, SceneRoom.User operator) {
        synchronized (room) {
            SceneRoom.Stream stream = user.streams.get(user.streamUuid);
            int video = mic ? (stream == null ? 0 : stream.videoState) : state;
            int audio = mic ? state : (stream == null ? 0 : stream.audioState);
            room.putStream(user, user.streamUuid, null, CAMERA, MIC, video, audio, operator);
        }
    }

    private static void closeMedia(SceneRoom room, SceneRoom.User user, boolean mic, boolean camera, SceneRoom.User operator) {
        if (mic) {
            setMedia(room, user, true, 0, operator);
        }
        if (camera) {
            setMedia(room, user, false, 0, operator);
        }
    }

    private static SceneRoom.User firstHost(SceneRoom room) {
        for (SceneRoom.User user : room.onlineUsers()) {
            if (HOST.equals(user.role)) {
                return user;
            }
        }
        return null;
    }

    /** A user becomes host when the room has none; the host gives the role up or hands it on. */
    private static void registerHosts() {
        BackendServer.route("POST", USER + "/hosts/apply", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User user = room.user(req.params.get("userId"));
            synchronized (room) {
                if (firstHost(room) != null) {
                    throw new BackendServer.ApiException(409, 20409001, "The room has a host");
                }
                room.updateUser(user, null, HOST, null, user, null);
            }
            return new LinkedHashMap<>();
        });
        BackendServer.route("POST", USER + "/hosts/abandon", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User host = host(room, req.params.get("userId"));
            room.updateUser(host, null, NORMAL, null, host, null);
            return new LinkedHashMap<>();
        });
        BackendServer.route("POST", USER + "/hosts/appoint", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User host = host(room, req.params.get("userId"));
            room.updateUser(room.user(req.string("targetUserId")), null, HOST, null, host, null);
            room.updateUser(host, null, NORMAL, null, host, null);
            return new LinkedHashMap<>();
        });
        BackendServer.route("POST", USER + "/kickOut", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User host = host(room, req.params.get("userId"));
            SceneRoom.User target = room.user(req.string("userId"));
            JsonObject dirty = new JsonObject();
            dirty.addProperty("state", 1);
            JsonObject changes = new JsonObject();
            changes.add("dirty", dirty);
            room.putUserProperties(target, changes, cause(CAUSE_KICK_OUT), host, false);
            room.exit(target, host, null);
            return new LinkedHashMap<>();
        });
    }

    /**
     * A board or screen share is a stream of its owner beside the main one (a board has no
     * source, a screen the screen source) and an entry of the room properties.
     */
    private static void registerShares() {
        BackendServer.route("POST", USER + "/board/start", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User user = room.user(req.params.get("userId"));
            JsonObject info = new JsonObject();
            info.addProperty("appIdentifier", req.params.get("appId"));
            info.addProperty("boardId", room.roomUuid);
            info.addProperty("boardToken", UUID.randomUUID().toString());
            JsonObject board = new JsonObject();
            board.add("ownerInfo", owner(user));
            board.add("info", info);
            board.add("interactors", new JsonArray());
            putShare(room, "board", board, user);
            room.putStream(user, user.streamUuid + BOARD_STREAM, "board", 0, 0, 0, 0, user);
            return new LinkedHashMap<>();
        });
        BackendServer.route("POST", USER + "/board/stop", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User user = room.user(req.params.get("userId"));
            room.deleteProperties(Collections.singletonList("board"), null, user);
            room.removeStream(user, user.streamUuid + BOARD_STREAM, user);
            return new LinkedHashMap<>();
        });
        BackendServer.route("POST", USER + "/board/interact/apply", req -> interact(req, true));
        BackendServer.route("POST", USER + "/board/interact/cancel", req -> interact(req, false));
        BackendServer.route("POST", USER + "/screen/start", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User user = room.user(req.params.get("userId"));
            JsonObject stream = new JsonObject();
            stream.addProperty("streamId", user.streamUuid + SCREEN_STREAM);
            JsonObject screen = new JsonObject();
            screen.add("ownerInfo", owner(user));
            screen.add("streamInfo", stream);
            JsonObject share = new JsonObject();
            share.add("screen", screen);
            putShare(room, "share", share, user);
            room.putStream(user, user.streamUuid + SCREEN_STREAM, "screen", SCREEN, 0, 1, 0, user);
            return new LinkedHashMap<>();
        });
        BackendServer.route("POST", USER + "/screen/stop", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User user = room.user(req.params.get("userId"));
            room.deleteProperties(Collections.singletonList("share"), null, user);
            room.removeStream(user, user.streamUuid + SCREEN_STREAM, user);
            return new LinkedHashMap<>();
        });
    }

    private static JsonObject owner(SceneRoom.User user) {
        JsonObject owner = new JsonObject();
        owner.addProperty("userId", user.userUuid);
        return owner;
    }

    private static void putShare(SceneRoom room, String key, JsonObject value, SceneRoom.User user) {
        synchronized (room) {
            if (room.properties.has(key)) {
                throw new BackendServer.ApiException(409, 20409002, "The room already shares its " + key);
            }
            JsonObject changes = new JsonObject();
            changes.add(key, value);
            room.putProperties(changes, null, user);
        }
    }

    /** Adds or removes the user among the board's interactors, and touches the board stream. */
    private static Object interact(BackendServer.Request req, boolean apply) {
        SceneRoom room = SceneRoom.find(req.params.get("roomId"));
        SceneRoom.User user = room.user(req.params.get("userId"));
        synchronized (room) {
            JsonObject board = room.properties.getAsJsonObject("board");
            if (board == null) {
                throw new BackendServer.ApiException(404, 20404002, "No board share");
            }
            board = board.deepCopy();
            JsonArray interactors = board.getAsJsonArray("interactors");
            interactors.remove(new JsonPrimitive(user.userUuid));
            if (apply) {
                interactors.add(user.userUuid);
            }
            JsonObject changes = new JsonObject();
            changes.add("board", board);
            room.putProperties(changes, null, user);
            SceneRoom.User owner = room.user(board.getAsJsonObject("ownerInfo").get("userId").getAsString());
            room.putStream(owner, owner.streamUuid + BOARD_STREAM, null, null, null, null, null, user);
        }
        return new LinkedHashMap<>();
    }

    /**
     * The first user of a meeting is its host; the meeting's properties, password, people limit
     * and end time are set then. A later join needs the same password and room for one more.
     */
    private static Object join(BackendServer.Request req) {
        SceneRoom room = SceneRoom.getOrCreate(req.params.get("roomId"));
        boolean first;
        synchronized (room) {
            BackendServer.Request meeting = MEETINGS.computeIfAbsent(room.roomUuid, id -> req);
            first = meeting == req;
            if (!Objects.equals(meeting.string("password"), req.string("password"))) {
                throw new BackendServer.ApiException(403, 20403003, "Wrong password for meeting " + room.roomName);
            }
            String userId = req.params.get("userId");
            if (!first && room.onlineUsers().stream().filter(u -> !u.userUuid.equals(userId)).count() >= meeting.integer("maxPeople")) {
                throw new BackendServer.ApiException(403, 20403004, "Meeting " + room.roomName + " is full: "
                    + meeting.integer("maxPeople") + " people at most");
            }
            if (first) {
                room.startTime = System.currentTimeMillis();
            }
            if (req.string("roomName") != null) {
                room.roomName = req.string("roomName");
            }
        }
        if (first) {
            JsonObject permission = new JsonObject();
            permission.addProperty("micAccess", true);
            permission.addProperty("cameraAccess", true);
            JsonObject timeout = new JsonObject();
            timeout.addProperty("timeout", APPROVE_TIMEOUT);
            JsonObject processes = new JsonObject();
            processes.add("micAccess", timeout);
            processes.add("cameraAccess", timeout);
            JsonObject changes = new JsonObject();
            changes.add("userPermission", permission);
            changes.add("processes", processes);
            changes.addProperty("state", STATE_STARTED);
            room.putProperties(changes, null, null);
            TIMER.schedule(() -> end(room, req, null), req.element("durationS").getAsLong(), TimeUnit.SECONDS);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("startTime", room.startTime);
        data.put("userRole", first ? HOST : NORMAL);
        return data;
    }

    /** Ends the meeting if it still goes on: its state closes for everyone in it, and the next join starts a new one. */
    private static void end(SceneRoom room, BackendServer.Request meeting, SceneRoom.User operator) {
        if (meeting != null && MEETINGS.remove(room.roomUuid, meeting)) {
            JsonObject changes = new JsonObject();
            changes.addProperty("state", STATE_CLOSED);
            room.putProperties(changes, null, operator);
        }
    }

    /** A meeting ends when its last user has left. */
    static void endIfEmpty(SceneRoom room) {
        if (room.onlineUsers().isEmpty()) {
            end(room, MEETINGS.get(room.roomUuid), null);
        }
    }

    /** The acting user, who must be the room's host. */
    static SceneRoom.User host(SceneRoom room, String userId) {
        SceneRoom.User user = room.user(userId);
        if (!HOST.equals(user.role)) {
            throw new BackendServer.ApiException(403, 20403001, "User " + userId + " is not the host");
        }
        return user;
    }

    static Map<String, Object> cause(int cmd) {
        Map<String, Object> cause = new LinkedHashMap<>();
        cause.put("cmd", cmd);
        return cause;
    }

    private static boolean bool(JsonElement element) {
        return element != null && element.getAsBoolean();
    }
}
