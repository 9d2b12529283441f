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
            String appVersion = req.query.get("appVersion");
            if (appVersion == null) {
                throw new BackendServer.ApiException(400, 400, "appVersion is required");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("osType", Integer.valueOf(req.query.getOrDefault("osType", "0")));
            data.put("terminalType", Integer.valueOf(req.query.getOrDefault("terminalType", "0")));
            data.put("appVersion", appVersion);
            data.put("latestVersion", latestVersion);
            return data;
        });
    }
}
