/*
 * Holds logout result codes as singleton constants that convert to and from integer codes through
 * swigValue() and swigToEnum.
 */
package io.agora.rtm.jni;

public final class LOGOUT_ERR_CODE {
  
  public final static LOGOUT_ERR_CODE LOGOUT_ERR_OK = new LOGOUT_ERR_CODE("LOGOUT_ERR_OK", 0);
  public final static LOGOUT_ERR_CODE LOGOUT_ERR_REJECTED = new LOGOUT_ERR_CODE("LOGOUT_ERR_REJECTED", 1);
  public final static LOGOUT_ERR_CODE LOGOUT_ERR_NOT_INITIALIZED = new LOGOUT_ERR_CODE("LOGOUT_ERR_NOT_INITIALIZED", 101);
  public final static LOGOUT_ERR_CODE LOGOUT_ERR_USER_NOT_LOGGED_IN = new LOGOUT_ERR_CODE("LOGOUT_ERR_USER_NOT_LOGGED_IN", 102);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Only 0 and 1 hit the direct index, while 101 and 102 are found by the scan at indexes 2 and 3.
   * An input of 2 checks index 2, finds 101 there, scans without a match and goes to
   * AgoraRtmServiceJNI.swigToEnumOnError with LOGOUT_ERR_REJECTED as the fallback constant.
   */
  public static LOGOUT_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    return AgoraRtmServiceJNI.swigToEnumOnError(swigValue, LOGOUT_ERR_REJECTED);
  }

  public LOGOUT_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public LOGOUT_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Creates an alias that shares another constant's code, so two names can map to one integer;
   * swigNext is set one past that code.
   */
  public LOGOUT_ERR_CODE(String swigName, LOGOUT_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static LOGOUT_ERR_CODE[] swigValues = { LOGOUT_ERR_OK, LOGOUT_ERR_REJECTED, LOGOUT_ERR_NOT_INITIALIZED, LOGOUT_ERR_USER_NOT_LOGGED_IN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
