/*
 * Immutable channel attribute: key, value, the id of the user who last changed it, and when.
 */
package io.agora.rtm;

public class RtmChannelAttribute {
    public final String key;
    public final String value;
    public final String lastUpdateUserId;
    public final long lastUpdateTs;

    public RtmChannelAttribute(String key, String value, String lastUpdateUserId, long lastUpdateTs) {
        this.key = key;
        this.value = value;
        this.lastUpdateUserId = lastUpdateUserId;
        this.lastUpdateTs = lastUpdateTs;
    }
}
