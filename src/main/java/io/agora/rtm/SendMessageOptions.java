/*
 * Per-send flags for offline and historical messaging; both start off.
 */
package io.agora.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging = false;
    public boolean enableHistoricalMessaging = false;
}
