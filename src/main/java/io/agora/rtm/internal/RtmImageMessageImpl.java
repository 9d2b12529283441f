/*
 * Holds the metadata of an image message as plain public fields with getters and setters: byte
 * size, media id, thumbnail bytes, file name, image and thumbnail pixel sizes, server receive
 * timestamp and an offline flag. The raw-message methods keep no data: getRawMessage returns null
 * and both setRawMessage overloads do nothing, so text is the only free-form content stored. Until
 * set, fields hold zero, false, empty strings or an empty array.
 */
package io.agora.rtm.internal;

import io.agora.rtm.RtmImageMessage;

public class RtmImageMessageImpl extends RtmImageMessage {
    public long serverReceivedTs = 0l;
    public String text = "";
    /**
     * Always null, so callers reading raw bytes from an image message must handle null.
     */
    public byte[] getRawMessage() {
        return null;
    }
    public void setRawMessage(byte[] message){
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setRawMessage(byte[] message, String text) {
    }
    /**
     * Fixed type code 4, separate from the 1 and 2 that RtmMessageImpl uses for text and raw
     * messages.
     */
    public int getMessageType() {
        return 4;
    }

    public long getServerReceivedTs() {
        return serverReceivedTs;
    }

    public void setServerReceivedTs(long ts) {
        serverReceivedTs = ts;
    }
    public String getText(){
        return text;
    }

    public void setIsOfflineMessage(boolean offline) {
        isOfflineMessage = offline;
    }
    public boolean isOfflineMessage() {
        return isOfflineMessage;
    }

    public long size = 0l;
    public String mediaId = "";
    public byte[] thumbnail = new byte[0];
    public String fileName = "";
    public int width = 0;
    public int height = 0;
    public int thumbnailWidth = 0;
    public int thumbnailHeight = 0;
    public boolean isOfflineMessage = false;
    public void setSize(long size) {
        this.size = size;
    }
    public long getSize() {
        return size;
    }
    public void setMediaId(String mediaId) { this.mediaId = mediaId; }
    public String getMediaId() { return mediaId; }
    /**
     * Stores the caller's array reference as is, so later changes to that array show through
     * getThumbnail, and passing null makes getThumbnail return null.
     */
    public void setThumbnail(byte[] data) {
        this.thumbnail = data;
    }
    public byte[] getThumbnail() {
        return thumbnail;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public String getFileName() { return fileName; }
    public void setWidth(int width) {
        this.width = width;
    }
    public int getWidth() { return width; }
    public void setHeight(int height) {
        this.height = height;
    }
    public int getHeight() { return height; }

    public void setThumbnailWidth(int width) {
        this.thumbnailWidth = width;
    }
    public int getThumbnailWidth() { return thumbnailWidth; }
    public void setThumbnailHeight(int height) {
        this.thumbnailHeight = height;
    }
    public int getThumbnailHeight() {
        return thumbnailHeight;
    }
}
