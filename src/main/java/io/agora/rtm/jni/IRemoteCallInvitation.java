/*
 * Wraps a native incoming call invitation and reads its caller id from the native side. getCPtr
 * maps a null wrapper to address 0 for IRtmCallManager's accept and refuse calls.
 */
package io.agora.rtm.jni;

public class IRemoteCallInvitation {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IRemoteCallInvitation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IRemoteCallInvitation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public String getCallerId() {
    return AgoraRtmServiceJNI.IRemoteCallInvitation_getCallerId(swigCPtr, this);
  }
}
