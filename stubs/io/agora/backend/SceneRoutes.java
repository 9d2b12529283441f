/*
 * Part of the backend stand-in (see BackendServer): the scene REST API that
 * io.agora.rte.internal.server's UserService, StreamService, SceneService and LogService call.
 * A log file goes up as the body of PUT {host}{ossKey}, host and ossKey as the policy gives them.
 */
package io.agora.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class SceneRoutes {
    private static final String ROOM = "/scene/apps/{appId}/v1/rooms/{roomUuid}";
    private static final String USER = ROOM + "/users/{userUuid}";
    private static final String LOG = "/monitor/apps/{appId}/v1/log/oss";
    /** The uploaded log files by their key. */
    static final Map<String, byte[]> LOGS = new ConcurrentHashMap<>();

    private SceneRoutes() {
    }

    static void register() {
        registerLog();
        BackendServer.route("POST", "/scene/apps/{appId}/v1/users/{userUuid}/login", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rtmToken", UUID.randomUUID().toString());
            return data;
        });
        BackendServer.route("POST", USER + "/entry", SceneRoutes::entry);
        BackendServer.route("POST", USER + "/exit", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomUuid"));
            SceneRoom.User user = room.user(req.params.get("userUuid"));
            room.exit(user, user, null);
            MeetingRoutes.endIfEmpty(room);
            return null;
        });
        BackendServer.route("GET", ROOM + "/users/streams", SceneRoutes::streamList);
        BackendServer.route("GET", ROOM + "/users", SceneRoutes::userList);
        BackendServer.route("PUT", USER, req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomUuid"));
            SceneRoom.User user = room.user(req.params.get("userUuid"));
            room.updateUser(user, req.string("userName"), req.string("role"), req.integer("muteChat"), user, null);
            return null;
        });
        BackendServer.route("PUT", USER + "/properties/{key}", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomUuid"));
            SceneRoom.User user = room.user(req.params.get("userUuid"));
            JsonObject changes = new JsonObject();
            changes.add(req.params.get("key"), req.element("value"));
            room.putUserProperties(user, changes, req.element("cause"), user, false);
            return null;
        });
        BackendServer.route("PUT", USER + "/properties", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomUuid"));
            SceneRoom.User user = room.user(req.params.get("userUuid"));
            JsonElement properties = req.element("properties");
            if (properties == null || !properties.isJsonObject()) {
                throw new BackendServer.ApiException(400, 400, "properties must be an object");
            }
            room.putUserProperties(user, properties.getAsJsonObject(), req.element("cause"), user, true);
            return null;
        });
        BackendServer.route("DELETE", USER + "/properties", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomUuid"));
            SceneRoom.User user = room.user(req.params.get("userUuid"));
            JsonElement properties = req.element("properties");
            if (properties == null || !properties.isJsonArray()) {
                throw new BackendServer.ApiException(400, 400, "properties must be a list of keys");
            }
            List<String> keys = new ArrayList<>();
            for (JsonElement key : properties.getAsJsonArray()) {
                keys.add(key.getAsString());
            }
            room.deleteUserProperties(user, keys, req.element("cause"), user);
            return null;
        });
        BackendServer.route("PUT", USER + "/streams/{streamUuid}", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomUuid"));
            SceneRoom.User operator = room.userByToken(req.header("token"));
            SceneRoom.User owner = room.user(req.params.get("userUuid"));
            room.putStream(owner, req.params.get("streamUuid"), req.string("streamName"), req.integer("videoSourceType"),
                req.integer("audioSourceType"), req.integer("videoState"), req.integer("audioState"), operator);
            return null;
        });
        BackendServer.route("DELETE", USER + "/streams/{streamUuid}", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomUuid"));
            SceneRoom.User operator = room.userByToken(req.header("token"));
            room.removeStream(room.user(req.params.get("userUuid")), req.params.get("streamUuid"), operator);
            return null;
        });
        BackendServer.route("POST", ROOM + "/chat/channel", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomUuid"));
            String message = req.string("message");
            if (message == null) {
                throw new BackendServer.ApiException(400, 400, "message is required");
            }
            room.chat(room.userByToken(req.header("token")), message);
            return null;
        });
        BackendServer.route("GET", ROOM + "/snapshot", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomUuid"));
            room.userByToken(req.header("token"));
            return room.snapshot();
        });
        BackendServer.route("GET", ROOM + "/sequences", req -> {
            SceneRoom room = SceneRoom.find(req.params.get("roomUuid"));
            room.userByToken(req.header("token"));
            String nextId = req.query.get("nextId");
            String count = req.query.get("count");
            List<Map<String, Object>> list = room.commands(nextId == null ? 1 : Integer.parseInt(nextId),
                count == null ? null : Integer.valueOf(count));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", list.size());
            data.put("nextId", list.isEmpty() ? room.lastSequence() + 1 : (int) list.get(list.size() - 1).get("sequence") + 1);
            data.put("list", list);
            return data;
        });
    }

    private static void registerLog() {
        BackendServer.route("POST", LOG + "/policy", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("host", BackendServer.baseUrl + "monitor/apps/" + req.params.get("appId") + "/v1/log/oss/files/");
            data.put("ossKey", UUID.randomUUID() + "." + req.string("fileExt"));
            return data;
        });
        BackendServer.route("PUT", LOG + "/files/{ossKey}", req -> {
            LOGS.put(req.params.get("ossKey"), req.raw);
            return null;
        });
        BackendServer.route("POST", LOG + "/callback", req -> null);
    }

    private static Object entry(BackendServer.Request req) {
        String userName = req.string("userName");
        String role = req.string("role");
        if (userName == null || role == null) {
            throw new BackendServer.ApiException(400, 400, "userName and role are required");
        }
        SceneRoom room = SceneRoom.getOrCreate(req.params.get("roomUuid"));
        synchronized (room) {
            SceneRoom.User user = room.enter(req.params.get("userUuid"), userName, role, req.string("streamUuid"));
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("state", 1);
            state.put("startTime", room.startTime);
            Map<String, Object> roomData = new LinkedHashMap<>();
            roomData.put("roomInfo", room.roomInfo());
            roomData.put("state", state);
            roomData.put("roomProperties", room.properties);
            Map<String, Object> userData = user.withStreams();
            userData.put("userToken", user.userToken);
            // The user token also serves as the RTM and RTC token here, and login hands out a
            // random UUID. Agora's services would need tokens signed with the app certificate,
            // which these are not.
            userData.put("rtmToken", user.userToken);
            userData.put("rtcToken", user.userToken);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("room", roomData);
            data.put("user", userData);
            data.put("sysConfig", new LinkedHashMap<>());
            return data;
        }
    }

    /** Users page by page: nextId is the index to start from, "" once there are no more. */
    private static Object userList(BackendServer.Request req) {
        SceneRoom room = SceneRoom.find(req.params.get("roomUuid"));
        List<Object> all = new ArrayList<>();
        synchronized (room) {
            for (SceneRoom.User user : room.users.values()) {
                if (included(req, user, user.updateTime)) {
                    all.add(user.info());
                }
            }
        }
        return page(req, all);
    }

    private static Object streamList(BackendServer.Request req) {
        SceneRoom room = SceneRoom.find(req.params.get("roomUuid"));
        List<Object> all = new ArrayList<>();
        synchronized (room) {
            for (SceneRoom.User user : room.users.values()) {
                for (SceneRoom.Stream stream : user.streams.values()) {
                    if (included(req, user, stream.updateTime)) {
                        all.add(stream.withOwner());
                    }
                }
            }
        }
        return page(req, all);
    }

    private static boolean included(BackendServer.Request req, SceneRoom.User user, long updateTime) {
        String offset = req.query.get("updateTimeOffset");
        return (user.online || "1".equals(req.query.get("includeOffline")))
            && (offset == null || updateTime > Long.parseLong(offset));
    }

    private static Object page(BackendServer.Request req, List<Object> all) {
        String nextId = req.query.get("nextId");
        int from = nextId == null || nextId.isEmpty() ? 0 : Math.min(Integer.parseInt(nextId), all.size());
        String count = req.query.get("count");
        int to = count == null ? all.size() : Math.min(all.size(), from + Integer.parseInt(count));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", to - from);
        data.put("total", all.size());
        data.put("nextId", to < all.size() ? String.valueOf(to) : "");
        data.put("list", new ArrayList<>(all.subList(from, to)));
        return data;
    }
}
