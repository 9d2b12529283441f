/*
 * Carries a raw native address for an unsigned char pointer without owning or freeing it; the
 * boolean constructor ignores its flag, and a null wrapper maps to address 0.
 */
package io.agora.rtm.jni;

public class SWIGTYPE_p_unsigned_char {
  public transient long swigCPtr;

  public SWIGTYPE_p_unsigned_char() {
    this.swigCPtr = 0;
  }

  public SWIGTYPE_p_unsigned_char(long cPtr) {
    this.swigCPtr = cPtr;
  }

  public SWIGTYPE_p_unsigned_char(long cPtr, boolean futureUse) {
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGTYPE_p_unsigned_char obj) {
    return obj != null ? obj.swigCPtr : 0L;
  }
}
