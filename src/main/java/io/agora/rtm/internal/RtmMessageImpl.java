/*
 * Concrete message holding text, raw bytes or both, with the kind recorded in msgType. Every
 * text-only constructor sets 1, while every constructor taking bytes and every setRawMessage call
 * set 2. Timestamp and offline flag come only from the four-argument constructors and otherwise
 * stay 0 and false.
 */
package io.agora.rtm.internal;

import io.agora.rtm.RtmMessage;

public class RtmMessageImpl extends RtmMessage {
    public String text = "";
    public byte[] rawData = new byte[0];
    public int msgType = 0;
    public long serverReceivedTs = 0l;
    public boolean isOfflineMessage = false;

    // Message types: 1 = text, 2 = raw
    public RtmMessageImpl(final String text){
        this.text = text;
        msgType = 1;
    }

    public RtmMessageImpl(final String text, long ts, boolean isOffline){
        this.text = text;
        msgType = 1;
        this.serverReceivedTs = ts;
        this.isOfflineMessage = isOffline;
    }

    /**
     * Keeps the array reference given, without copying it.
     */
    public RtmMessageImpl(final byte[] data){
        this.rawData = data;
        msgType = 2;
    }

    public RtmMessageImpl(final byte[] data, long ts, boolean isOffline){
        this.rawData = data;
        msgType = 2;
        this.serverReceivedTs = ts;
        this.isOfflineMessage = isOffline;
    }

    /**
     * Bytes plus text still count as type 2; the text travels alongside the raw data.
     */
    public RtmMessageImpl(final byte[] rawData, final String text){
        this.rawData = rawData;
        this.text = text;
        msgType = 2;
    }
    public RtmMessageImpl(final byte[] rawData, final String text, long ts, boolean isOffline){
        this.rawData = rawData;
        this.text = text;
        msgType = 2;
        this.serverReceivedTs = ts;
        this.isOfflineMessage = isOffline;
    }

    @Override
    public byte[] getRawMessage() {
        return rawData;
    }

    @Override
    public void setRawMessage(final byte[] message) {
        rawData = message;
        msgType = 2;
    }

    /**
     * Delegates to setRawMessage(byte[]) so msgType becomes 2 before the text is replaced.
     */
    @Override
    public void setRawMessage(byte[] message, String text){
        setRawMessage(message);
        this.text = text;
    }

    /**
     * Changes only the text, so a type 2 message stays type 2 after setText.
     */
    @Override
    public void setText(final String text) {
        this.text = text;
    }

    @Override
    public int getMessageType() {
        return msgType;
    }

    public long getServerReceivedTs() {
        return serverReceivedTs;
    }
    public String getText(){
        return text;
    }

    public boolean isOfflineMessage() {
        return isOfflineMessage;
    }
}
