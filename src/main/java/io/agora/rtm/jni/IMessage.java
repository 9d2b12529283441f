/*
 * Gives access to a native message's id, type, text, raw bytes, server timestamp and offline flag,
 * each read from the native side on every call. IFileMessage and IImageMessage extend this class
 * and share its swigCPtr.
 */
package io.agora.rtm.jni;

/**
 * Wraps a native message by its address in swigCPtr. release() frees the native message.
 */
public class IMessage {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IMessage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public long getMessageId() {
    return AgoraRtmServiceJNI.IMessage_getMessageId(swigCPtr, this);
  }

  public MESSAGE_TYPE getMessageType() {
    return MESSAGE_TYPE.swigToEnum(AgoraRtmServiceJNI.IMessage_getMessageType(swigCPtr, this));
  }

  public void setText(String text) {
    AgoraRtmServiceJNI.IMessage_setText(swigCPtr, this, text);
  }

  public String getText() {
    return AgoraRtmServiceJNI.IMessage_getText(swigCPtr, this);
  }

  public byte[] getRawMessageData() {
    return AgoraRtmServiceJNI.IMessage_getRawMessageData(swigCPtr, this);
  }

  public long getServerReceivedTs() {
    return AgoraRtmServiceJNI.IMessage_getServerReceivedTs(swigCPtr, this);
  }

  public boolean isOfflineMessage() {
    return AgoraRtmServiceJNI.IMessage_isOfflineMessage(swigCPtr, this);
  }

  /**
   * The class has no delete or finalizer, and IRtmService builds its messages with swigCMemOwn
   * false. That makes this call the release path for a message.
   */
  public void release() {
    AgoraRtmServiceJNI.IMessage_release(swigCPtr, this);
  }
}
