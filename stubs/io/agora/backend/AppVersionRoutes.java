/*
 * Part of the backend stand-in (see BackendServer): the app-version API that
 * io.agora.meeting.http.SystemService calls. It answers from its own record of the latest version.
 */
package io.agora.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppVersionRoutes {
    /** The latest version of the app that this server knows of. */
    public static volatile String latestVersion = "2.1.0";

    private AppVersionRoutes() {
    }

    static void register() {
        BackendServer.route("GET", "/scenario/meeting/apps/{appId}/v2/appVersion", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appVersion", req.query.get("appVersion"));
            data.put("latestVersion", latestVersion);
            return data;
        });
    }
}
