/*
 * Holds a version-check reply: a result code, message and timestamp around one Data payload, whose
 * nested Config carries a count and a map from string keys to further string maps. It has only
 * public fields and no logic.
 */
package io.agora.meeting.http.been;

import java.util.Map;

public final class AppVersionResp {

    public int code;
    public Data data;
    public String msg;
    public long ts;

    public static class Data {

        public String id;
        public int terminalType;
        public String appVersion;
        public String appPackage;
        public int osType;
        public int reviewing;
        public String upgradeUrl;
        public String latestVersion;
        public String upgradeDescription;
        public int forcedUpgrade;
        public int remindTimes;
        public Config config;
    }

    public static class Config {

        public int whiteboardOperatorCount;
        public Map<String, Map<String, String>> multiLanguage;
    }
}
