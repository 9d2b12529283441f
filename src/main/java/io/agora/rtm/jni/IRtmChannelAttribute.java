/*
 * Reads one channel attribute's key, value, last updating user and last update timestamp from the
 * native attribute at swigCPtr. Lists of these arrive in IChannelEventHandler.onAttributesUpdated.
 */
package io.agora.rtm.jni;

public class IRtmChannelAttribute {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IRtmChannelAttribute(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public String getKey() {
    return AgoraRtmServiceJNI.IRtmChannelAttribute_getKey(swigCPtr, this);
  }

  public String getValue() {
    return AgoraRtmServiceJNI.IRtmChannelAttribute_getValue(swigCPtr, this);
  }

  public String getLastUpdateUserId() {
    return AgoraRtmServiceJNI.IRtmChannelAttribute_getLastUpdateUserId(swigCPtr, this);
  }

  public long getLastUpdateTs() {
    return AgoraRtmServiceJNI.IRtmChannelAttribute_getLastUpdateTs(swigCPtr, this);
  }
}
