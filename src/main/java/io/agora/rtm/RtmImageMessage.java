/*
 * An image message: media id, name, size and thumbnail as for a file message, plus the width and
 * height of both the image and its thumbnail.
 */
package io.agora.rtm;

public abstract class RtmImageMessage extends RtmMessage {
    public abstract long getSize();

    public abstract String getMediaId();

    public abstract void setThumbnail(byte[] thumbnail);

    public abstract byte[] getThumbnail();

    public abstract void setFileName(String fileName);

    public abstract String getFileName();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getThumbnailWidth();

    public abstract int getThumbnailHeight();
}
