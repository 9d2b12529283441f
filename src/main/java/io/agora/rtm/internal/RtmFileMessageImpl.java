/*
 * Plain mutable file message. The channel handler fills it through the setters when a file message
 * arrives, and each getter returns the stored field.
 */
package io.agora.rtm.internal;

import io.agora.rtm.RtmFileMessage;

public class RtmFileMessageImpl extends RtmFileMessage {

    public String text;
    public long serverReceivedTs;
    public boolean isOfflineMessage;
    public long size;
    public String mediaId;
    public byte[] thumbnail;
    public String fileName;

    /**
     * Defaults are empty rather than null. sendMessage reads getThumbnail().length, so an empty
     * array keeps a message with no thumbnail sendable.
     */
    public RtmFileMessageImpl() {
        text = "";
        serverReceivedTs = 0;
        isOfflineMessage = false;
        size = 0;
        mediaId = "";
        thumbnail = new byte[0];
        fileName = "";
    }

    // file messages are of message type 3
    @Override
    public int getMessageType() {
        // Matches the type-3 branch of RtmChannelImpl.sendMessage, which sends the message by
        // media id.
        return 3;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public long getServerReceivedTs() {
        return this.serverReceivedTs;
    }

    public void setServerReceivedTs(long serverReceivedTs) {
        this.serverReceivedTs = serverReceivedTs;
    }

    @Override
    public boolean isOfflineMessage() {
        return this.isOfflineMessage;
    }

    public void setIsOfflineMessage(boolean isOfflineMessage) {
        this.isOfflineMessage = isOfflineMessage;
    }

    @Override
    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String getMediaId() {
        return this.mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public void setThumbnail(byte[] data) {
        // Stores the array reference as given. A null here would break the length read in
        // sendMessage.
        this.thumbnail = data;
    }

    @Override
    public byte[] getThumbnail() {
        return this.thumbnail;
    }

    @Override
    public void setFileName(String filename) {
        this.fileName = filename;
    }

    @Override
    public String getFileName() {
        return this.fileName;
    }

    /**
     * File messages carry no raw payload: both setRawMessage overloads ignore their input, and
     * getRawMessage always returns null.
     */
    @Override
    public void setRawMessage(byte[] rawMessage) {
    }

    @Override
    public byte[] getRawMessage() {
        return null;
    }

    @Override
    public void setRawMessage(byte[] rawMessage, String description){
    }
}
