/*
 * Holds send options in a native object: each getter and setter passes the stored address straight
 * to native code, so no Java copy of the flags exists. finalize calls delete, so an owned native
 * object is also freed when the wrapper is finalized. delete clears the ownership flag and zeroes
 * the address, so it never frees the object twice.
 */
package io.agora.rtm.jni;

public class ISendMessageOptions {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public ISendMessageOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ISendMessageOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AgoraRtmServiceJNI.delete_SendMessageOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * Allocates a fresh native options object that this wrapper owns.
   */
  public ISendMessageOptions() {
    this(AgoraRtmServiceJNI.new_SendMessageOptions(), true);
  }
  
  public void setEnableOfflineMessaging(boolean enableOfflineSending) {
    AgoraRtmServiceJNI.SendMessageOptions_enableOfflineMessaging_set(swigCPtr, this, enableOfflineSending);
  }
  
  public boolean getEnableOfflineMessaging() {
    return AgoraRtmServiceJNI.SendMessageOptions_enableOfflineMessaging_get(swigCPtr, this);
  }
  
  public void setEnableHistoricalMessaging(boolean enableHistoricalMessaging) {
    AgoraRtmServiceJNI.SendMessageOptions_enableHistoricalMessaging_set(swigCPtr, this, enableHistoricalMessaging);
  }
  
  public boolean getEnableHistoricalMessaging() {
    return AgoraRtmServiceJNI.SendMessageOptions_enableHistoricalMessaging_get(swigCPtr, this);
  }

}
