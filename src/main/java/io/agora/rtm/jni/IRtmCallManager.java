/*
 * Sends, cancels, accepts and refuses call invitations through the native manager at swigCPtr,
 * which comes from IRtmService.getRtmCallManager. Each invitation is passed as its native address
 * plus the wrapper, and each int result is the native return code.
 */
package io.agora.rtm.jni;

public class IRtmCallManager {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IRtmCallManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns null when the native side yields address 0. Otherwise the wrapper is built with
   * ownership false, so it never frees the invitation itself.
   */
  public ILocalCallInvitation createLocalCallInvitation(String calleeId) {
    long cPtr = AgoraRtmServiceJNI.IRtmCallManager_createLocalCallInvitation(swigCPtr, this, calleeId);
    return (cPtr == 0) ? null : new ILocalCallInvitation(cPtr, false);
  }

  public int sendLocalInvitation(ILocalCallInvitation invitation) {
    return AgoraRtmServiceJNI.IRtmCallManager_sendLocalInvitation(swigCPtr, this, ILocalCallInvitation.getCPtr(invitation), invitation);
  }

  public int cancelLocalInvitation(ILocalCallInvitation invitation) {
    return AgoraRtmServiceJNI.IRtmCallManager_cancelLocalInvitation(swigCPtr, this, ILocalCallInvitation.getCPtr(invitation), invitation);
  }

  public int acceptRemoteInvitation(IRemoteCallInvitation invitation) {
    return AgoraRtmServiceJNI.IRtmCallManager_acceptRemoteInvitation(swigCPtr, this, IRemoteCallInvitation.getCPtr(invitation), invitation);
  }

  public int refuseRemoteInvitation(IRemoteCallInvitation invitation) {
    return AgoraRtmServiceJNI.IRtmCallManager_refuseRemoteInvitation(swigCPtr, this, IRemoteCallInvitation.getCPtr(invitation), invitation);
  }

  /**
   * The manager wrapper is also built without ownership, so this call is the class's only path for
   * releasing it.
   */
  public void release() {
    AgoraRtmServiceJNI.IRtmCallManager_release(swigCPtr, this);
  }
}
