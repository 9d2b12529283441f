/*
 * Wraps a native channel handle as a raw pointer plus an ownership flag. Each instance method
 * forwards that pointer and the wrapper itself to the matching JNI bridge function, and returns
 * its int result where there is one.
 */
package io.agora.rtm.jni;

public class IChannel {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IChannel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for null, so the sendMessage overloads pass a null message or null options down as 0.
   */
  public static long getCPtr(IChannel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * If the wrapper owns the native object, the flag is cleared before the throw and the pointer
   * stays set. A repeat call then only zeroes the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public String getId() {
    return AgoraRtmServiceJNI.IChannel_getId(swigCPtr, this);
  }

  public int sendMessage(IMessage message) {
    return AgoraRtmServiceJNI.IChannel_sendMessage__SWIG_0(swigCPtr, this, IMessage.getCPtr(message), message);
  }

  public int sendMessage(IMessage message, ISendMessageOptions options) {
    return AgoraRtmServiceJNI.IChannel_sendMessage__SWIG_1(swigCPtr, this, IMessage.getCPtr(message), message, ISendMessageOptions.getCPtr(options), options);
  }

  public int getMembers() {
    return AgoraRtmServiceJNI.IChannel_getMembers(swigCPtr, this);
  }

  public int join() {
    return AgoraRtmServiceJNI.IChannel_join(swigCPtr, this);
  }

  public int leave() {
    return AgoraRtmServiceJNI.IChannel_leave(swigCPtr, this);
  }

  public void release() {
    AgoraRtmServiceJNI.IChannel_release(swigCPtr, this);
  }

}
