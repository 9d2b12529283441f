/*
 * Wraps a native outgoing call invitation. getCPtr turns a null wrapper into address 0, which is
 * how IRtmCallManager hands invitations to its native calls.
 */
package io.agora.rtm.jni;

public class ILocalCallInvitation {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ILocalCallInvitation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ILocalCallInvitation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public String getCalleeId() {
    return AgoraRtmServiceJNI.ILocalCallInvitation_getCalleeId(swigCPtr, this);
  }
}
