/*
 * Holds the address of a native long long cell allocated through AgoraServiceJNI. When it owns the
 * cell, delete or finalization frees it once, and dereference reads the cell's current value.
 */
package io.agora.rtm.jni;

import io.agora.common.AgoraServiceJNI;

public class SWIGTYPE_p_long_long {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public SWIGTYPE_p_long_long(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGTYPE_p_long_long obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AgoraServiceJNI.deleteLongLongPointer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SWIGTYPE_p_long_long() {
    this(AgoraServiceJNI.newLongLongPointer(), true);
  }

  /**
   * A null wrapper yields 0, which cannot be told apart from a cell that holds 0.
   */
  static public long dereference(SWIGTYPE_p_long_long obj) {
    return (obj == null) ? 0 : AgoraServiceJNI.dereferenceLongLongPointer(obj.swigCPtr);
  }

}
