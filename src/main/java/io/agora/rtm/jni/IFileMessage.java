/*
 * Adds file fields to a native message: size, media id, file name and thumbnail bytes. Every
 * getter and setter goes straight to the native object at the swigCPtr inherited from IMessage.
 */
package io.agora.rtm.jni;

public class IFileMessage extends IMessage {

  public IFileMessage(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public long getSize() {
    return AgoraRtmServiceJNI.IFileMessage_getSize(swigCPtr, this);
  }

  public String getMediaId() {
    return AgoraRtmServiceJNI.IFileMessage_getMediaId(swigCPtr, this);
  }

  public void setFileName(String fileName) {
    AgoraRtmServiceJNI.IFileMessage_setFileName(swigCPtr, this, fileName);
  }

  public String getFileName() {
    return AgoraRtmServiceJNI.IFileMessage_getFileName(swigCPtr, this);
  }

  /**
   * The caller supplies the byte count alongside the array, and both are passed unchanged to the
   * native setter.
   */
  public void setThumbnail(byte[] thumbnail, int length) {
    AgoraRtmServiceJNI.IFileMessage_setThumbnail(swigCPtr, this, thumbnail, length);
  }

  public byte[] getThumbnailData() {
    return AgoraRtmServiceJNI.IFileMessage_getThumbnailData(swigCPtr, this);
  }
}
