/*
 * Base of every message: text or raw bytes with optional text, a type code, the server receive
 * time, and whether it came as an offline message.
 */
package io.agora.rtm;

public abstract class RtmMessage {
    public abstract byte[] getRawMessage();

    public abstract void setRawMessage(byte[] message);

    public abstract void setRawMessage(byte[] message, String text);

    public abstract String getText();

    public abstract void setText(String text);

    public abstract int getMessageType();

    public abstract long getServerReceivedTs();

    public abstract boolean isOfflineMessage();
}
