/*
 * Receives channel events from native code. A subclass implements every callback and is built with
 * the no-argument constructor, which allocates the native handler and connects it to this object.
 * It is then handed to IRtmService.createChannel, which passes the address from getCPtr. The
 * wrapper owns the native handler, so delete() is what frees it.
 */
package io.agora.rtm.jni;

import java.util.List;

/**
 * Java side of a native event handler, linked to it by the no-argument constructor. The native side
 * calls the callbacks until delete() frees it.
 */
public abstract class IChannelEventHandler {
  /**
   * Address of the native handler; delete() resets it to 0, which makes every later delete() call
   * do nothing.
   */
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IChannelEventHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IChannelEventHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs under the object lock and can be repeated. The first call frees an owned handler and
   * zeroes swigCPtr, so a second call finds 0 and skips the native delete. Ownership is cleared
   * before the native call, so the handler is never deleted twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AgoraRtmServiceJNI.delete_IChannelEventHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes true for ownership, so delete() will free the native handler this constructor
   * allocates.
   */
  public IChannelEventHandler() {
    this(AgoraRtmServiceJNI.new_IChannelEventHandler(), true);
    AgoraRtmServiceJNI.IChannelEventHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public abstract void onJoinSuccess();

  public abstract void onJoinFailure(JOIN_CHANNEL_ERR errorCode);

  public abstract void onLeave(LEAVE_CHANNEL_ERR errorCode);

  public abstract void onMessageReceived(String userId, IMessage message);

  public abstract void onImageMessageReceived(String userId, IImageMessage message);

  public abstract void onFileMessageReceived(String userId, IFileMessage message);

  public abstract void onSendMessageResult(long messageId, CHANNEL_MESSAGE_ERR_CODE state);

  public abstract void onMemberJoined(IChannelMember member);

  public abstract void onMemberLeft(IChannelMember member);

  public abstract void onGetMembers(List<IChannelMember> members, GET_MEMBERS_ERR errorCode);

  public abstract void onMemberCountUpdated(int memberCount);

  public abstract void onAttributesUpdated(List<IRtmChannelAttribute> attributes);
}
