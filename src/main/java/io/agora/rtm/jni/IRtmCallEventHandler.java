/*
 * Receives call invitation events from native code. A subclass implements all ten callbacks, and
 * the no-argument constructor allocates an owned native handler and connects it to this object.
 * The handler then goes to IRtmService.getRtmCallManager by its getCPtr address. Local callbacks
 * report on invitations this client sent, and remote callbacks on invitations it received.
 */
package io.agora.rtm.jni;

/**
 * Java side of a native event handler, linked to it by the no-argument constructor. The native side
 * calls the callbacks until delete() frees it.
 */
public abstract class IRtmCallEventHandler {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IRtmCallEventHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IRtmCallEventHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs under the object lock. Ownership is cleared before the native delete, and swigCPtr
   * becomes 0, so a repeated call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AgoraRtmServiceJNI.delete_IRtmCallEventHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is true here, so this wrapper must free the native handler through delete().
   */
  public IRtmCallEventHandler() {
    this(AgoraRtmServiceJNI.new_IRtmCallEventHandler(), true);
    AgoraRtmServiceJNI.IRtmCallEventHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public abstract void onLocalInvitationReceivedByPeer(ILocalCallInvitation localInvitation);

  public abstract void onLocalInvitationAccepted(ILocalCallInvitation localInvitation, String response);

  public abstract void onLocalInvitationRefused(ILocalCallInvitation localInvitation, String response);

  public abstract void onLocalInvitationCanceled(ILocalCallInvitation localInvitation);

  public abstract void onLocalInvitationFailure(ILocalCallInvitation localInvitation, LOCAL_INVITATION_ERR_CODE errorCode);

  public abstract void onRemoteInvitationReceived(IRemoteCallInvitation remoteInvitation);

  public abstract void onRemoteInvitationAccepted(IRemoteCallInvitation remoteInvitation);

  public abstract void onRemoteInvitationRefused(IRemoteCallInvitation remoteInvitation);

  public abstract void onRemoteInvitationCanceled(IRemoteCallInvitation remoteInvitation);

  public abstract void onRemoteInvitationFailure(IRemoteCallInvitation remoteInvitation, REMOTE_INVITATION_ERR_CODE errorCode);
}
