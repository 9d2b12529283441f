/*
 * Reads a channel member's user id and channel id from the native member at swigCPtr, asking the
 * native side again on every call.
 */
package io.agora.rtm.jni;

public class IChannelMember {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IChannelMember(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public String getUserId() {
    return AgoraRtmServiceJNI.IChannelMember_getUserId(swigCPtr, this);
  }

  public String getChannelId() {
    return AgoraRtmServiceJNI.IChannelMember_getChannelId(swigCPtr, this);
  }
}
