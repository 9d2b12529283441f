/*
 * Wraps a native event-handler object behind a Java abstract class, keeping its address in
 * swigCPtr and, in swigCMemOwn, whether Java must free it. The no-argument constructor allocates
 * the native object and connects this Java instance to it, and subclasses must supply every on...
 * callback. swigReleaseOwnership, swigTakeOwnership and swigDirectorDisconnect move ownership
 * between the two sides. delete frees the native object only while Java owns it.
 */
package io.agora.rtm.jni;

public abstract class IRtmServiceEventHandler {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  /**
   * Wraps an existing native address without allocating anything; cMemoryOwn decides whether
   * delete later frees that object.
   */
  public IRtmServiceEventHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null, so a caller can pass a missing handler straight to native code as a zero
   * address.
   */
  public static long getCPtr(IRtmServiceEventHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The flag is cleared before the native delete and the address is zeroed afterwards, so repeat
   * calls do nothing and the object is never freed twice. A non-owning wrapper only drops its
   * address and leaves the native object alone.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AgoraRtmServiceJNI.delete_IRtmServiceEventHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Does nothing, so garbage collection never frees the native handler. It is released only by an
   * explicit delete call made while Java owns it.
   */
  @Override
  public void finalize() {
  }
  
  /**
   * Allocates a new native handler owned by Java. It then passes this instance, its address and
   * its ownership flag to director_connect, which ties the native object to this Java subclass.
   */
  public IRtmServiceEventHandler() {
    this(AgoraRtmServiceJNI.new_IRtmServiceEventHandler(), true);
    AgoraRtmServiceJNI.IRtmServiceEventHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  /**
   * The flag is set before the native call. After this, delete zeroes the address without freeing
   * it, leaving the native side responsible for the object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    AgoraRtmServiceJNI.IRtmServiceEventHandler_change_ownership(this, swigCPtr, false);
  }

  /**
   * The reverse of swigReleaseOwnership: delete will free the native object again.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AgoraRtmServiceJNI.IRtmServiceEventHandler_change_ownership(this, swigCPtr, true);
  }
  
  public abstract void onSendMessageResult(long messageId, PEER_MESSAGE_ERR_CODE errorCode);

  public abstract void onMessageReceivedFromPeer(String peerId, IMessage message);

  public abstract void onConnectionStateChanged(CONNECTION_STATE state, CONNECTION_CHANGE_REASON reason);

  public abstract void onSetLocalUserAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onAddOrUpdateLocalUserAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onDeleteLocalUserAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onClearLocalUserAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onLoginSuccess();

  public abstract void onLoginFailure(LOGIN_ERR_CODE errorCode);

  public abstract void onLogout(LOGOUT_ERR_CODE errorCode);

  public abstract void onTokenExpired();

  public abstract void onPeersOnlineStatusChanged(PeerOnlineStatus[] peersStatus, int peerCount);

  public abstract void onQueryPeersOnlineStatusResult(long requestId, PeerOnlineStatus[] peersStatus, int peerCount, QUERY_PEERS_ONLINE_STATUS_ERR errorCode);

  public abstract void onSubscriptionRequestResult(long requestId, PEER_SUBSCRIPTION_STATUS_ERR errorCode);

  public abstract void onImageMediaUploadResult(long requestId, IImageMessage media, UPLOAD_MEDIA_ERR_CODE errorCode);
  public abstract void onFileMediaUploadResult(long requestId, IFileMessage media, UPLOAD_MEDIA_ERR_CODE errorCode);

  public abstract void onMediaUploadingProgress(long requestId, MediaOperationProgress progress);

  public abstract void onMediaDownloadingProgress(long requestId, MediaOperationProgress progress);

  public abstract void onMediaDownloadToMemoryResult(long requestId, byte[] mediaData, DOWNLOAD_MEDIA_ERR_CODE errorCode);

  public abstract void onMediaDownloadToFileResult(long requestId, DOWNLOAD_MEDIA_ERR_CODE errorCode);
  public abstract void onImageMessageReceivedFromPeer(String peerId, IImageMessage imageMessage);
  public abstract void onFileMessageReceivedFromPeer(String peerId, IFileMessage fileMessage);
  public abstract void onMediaCancelResult(long requestId, CANCEL_MEDIA_ERR_CODE errorCode);


  public abstract void onQueryPeersBySubscriptionOptionResult(long requestId, String[] peerIds, int peerCount, QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR errorCode);

  public abstract void onGetUserAttributesResult(long requestId, String userId, IRtmAttribute[] attributeList, int attributeCount, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onGetChannelMemberCountResult(long requestId, IRtmChannelMemberCount[] infoList, int infoCount, GET_CHANNEL_MEMBER_COUNT_ERR errorCode);

  public abstract void onSetChannelAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onAddOrUpdateChannelAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onDeleteChannelAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onClearChannelAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onGetChannelAttributesResult(long requestId, IRtmChannelAttribute[] attributes, int numberOfAttributes, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onRenewTokenResult(String token, RENEW_TOKEN_ERR_CODE errorCode);
  /**
   * Only clears the Java-side flag and makes no native call, so a later delete drops the address
   * without freeing the object.
   */
  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
  }
}
