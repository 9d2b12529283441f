/*
 * Wraps a native context object by its address and an ownership flag; the no-argument constructor
 * allocates one and owns it, and delete or finalization frees it at most once.
 */
package io.agora.rtm.jni;

public class RtmServiceContext {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RtmServiceContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RtmServiceContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the native free and zeroing swigCPtr afterward make repeated
   * calls, from finalize or elsewhere, do nothing; a pointer that is not owned is only forgotten,
   * never freed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AgoraRtmServiceJNI.delete_RtmServiceContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAreaCode(int value) {
    AgoraRtmServiceJNI.RtmServiceContext_areaCode_set(swigCPtr, this, value);
  }

  /**
   * A native value that matches no single RTM_AREA_CODE constant, such as a combined mask, makes
   * swigToEnum throw IllegalArgumentException.
   */
  public RTM_AREA_CODE getAreaCode() {
    return RTM_AREA_CODE.swigToEnum(AgoraRtmServiceJNI.RtmServiceContext_areaCode_get(swigCPtr, this));
  }

  public RtmServiceContext() {
    this(AgoraRtmServiceJNI.new_RtmServiceContext(), true);
  }

}
