/*
 * Part of the backend stand-in (see BackendServer): the meeting REST API that the core's
 * RoomService and UserService call. A meeting lives in the scene room of the same id: its room
 * properties (userPermission, processes, state) and its users' roles are changed through SceneRoom,
 * which pushes each change to the room's channel.
 */
package io.agora.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

    /** The meetings going on, by room id. */
    private static final Map<String, Boolean> MEETINGS = new ConcurrentHashMap<>();

    private MeetingRoutes() {
    }

    static void register() {
        MEETINGS.clear();
        BackendServer.route("POST", USER + "/join", MeetingRoutes::join);
        BackendServer.route("POST", USER + "/leave", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User user = room.user(req.params.get("userId"));
            room.exit(user, user, null);
            return new LinkedHashMap<>();
        });
        BackendServer.route("POST", USER + "/close", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomId"));
            SceneRoom.User host = host(room, req.params.get("userId"));
            MEETINGS.remove(room.roomUuid);
            JsonObject changes = new JsonObject();
            changes.addProperty("state", STATE_CLOSED);
            room.putProperties(changes, null, host);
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
    }

    /** The first user of a meeting is its host; the meeting's properties are set then. */
    private static Object join(BackendServer.Request req) {
        SceneRoom room = SceneRoom.getOrCreate(req.params.get("roomId"));
        boolean first;
        synchronized (room) {
            first = MEETINGS.putIfAbsent(room.roomUuid, Boolean.TRUE) == null;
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
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("startTime", room.startTime);
        data.put("userRole", first ? HOST : NORMAL);
        return data;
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
