/*
 * A message that points to a file by media id, with its name, size and thumbnail bytes.
 */
package io.agora.rtm;

public abstract class RtmFileMessage extends RtmMessage {
    public abstract long getSize();

    public abstract String getMediaId();

    public abstract void setThumbnail(byte[] thumbnail);

    public abstract byte[] getThumbnail();

    public abstract void setFileName(String fileName);

    public abstract String getFileName();
}
