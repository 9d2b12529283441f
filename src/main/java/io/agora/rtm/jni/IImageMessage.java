/*
 * Stores image and thumbnail sizes through one pair of native calls, setDimension and
 * getDimension, keyed by an index. Each setter and getter differs only in the index it passes. For
 * example, setWidth(640) writes slot 0, and getWidth() reads slot 0 back.
 */
package io.agora.rtm.jni;

/**
 * An image message is a file message with the image's and the thumbnail's sizes, which the
 * native side keeps by index: 0 width, 1 height, 2 thumbnail width, 3 thumbnail height.
 */
public class IImageMessage extends IFileMessage {

  public IImageMessage(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public void setWidth(int width) {
    AgoraRtmServiceJNI.IImageMessage_setDimension(swigCPtr, this, 0, width);
  }

  public void setHeight(int height) {
    AgoraRtmServiceJNI.IImageMessage_setDimension(swigCPtr, this, 1, height);
  }

  /**
   * Uses index 2 here and in getThumbnailWidth. A setter and its getter must pass the same index,
   * or the value lands in another dimension's slot.
   */
  public void setThumbnailWidth(int width) {
    AgoraRtmServiceJNI.IImageMessage_setDimension(swigCPtr, this, 2, width);
  }

  public void setThumbnailHeight(int height) {
    AgoraRtmServiceJNI.IImageMessage_setDimension(swigCPtr, this, 3, height);
  }

  public int getWidth() {
    return AgoraRtmServiceJNI.IImageMessage_getDimension(swigCPtr, this, 0);
  }

  public int getHeight() {
    return AgoraRtmServiceJNI.IImageMessage_getDimension(swigCPtr, this, 1);
  }

  public int getThumbnailWidth() {
    return AgoraRtmServiceJNI.IImageMessage_getDimension(swigCPtr, this, 2);
  }

  public int getThumbnailHeight() {
    return AgoraRtmServiceJNI.IImageMessage_getDimension(swigCPtr, this, 3);
  }
}
