/*
 * Wraps a native progress record, reading and writing its current and total sizes through
 * AgoraRtmServiceJNI calls keyed by the held pointer. The swigCMemOwn flag decides whether delete,
 * whether called directly or from finalize, frees the native record.
 */
package io.agora.rtm.jni;

public class MediaOperationProgress {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public MediaOperationProgress(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MediaOperationProgress obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Clears ownership before the free and zeroes the pointer afterwards, so a second call,
   * including one from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AgoraRtmServiceJNI.delete_MediaOperationProgress(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCurrentSize(long value) {
    AgoraRtmServiceJNI.MediaOperationProgress_currentSize_set(swigCPtr, this, value);
  }

  public long getCurrentSize() {
    return AgoraRtmServiceJNI.MediaOperationProgress_currentSize_get(swigCPtr, this);
  }

  public void setTotalSize(long value) {
    AgoraRtmServiceJNI.MediaOperationProgress_totalSize_set(swigCPtr, this, value);
  }

  public long getTotalSize() {
    return AgoraRtmServiceJNI.MediaOperationProgress_totalSize_get(swigCPtr, this);
  }

  public MediaOperationProgress() {
    this(AgoraRtmServiceJNI.new_MediaOperationProgress(), true);
  }

}
