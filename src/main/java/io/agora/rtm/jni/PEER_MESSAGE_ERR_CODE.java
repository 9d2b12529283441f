/*
 * Models peer-message send results as singleton constants tied to integer codes. swigValue()
 * converts a constant out, and swigToEnum converts a code back by looking it up in the swigValues
 * table.
 */
package io.agora.rtm.jni;

public final class PEER_MESSAGE_ERR_CODE {
  
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_OK = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_OK", 0);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_FAILURE = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_FAILURE", 1);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_SENT_TIMEOUT = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_SENT_TIMEOUT", 2);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_PEER_UNREACHABLE = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_PEER_UNREACHABLE", 3);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_CACHED_BY_SERVER = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_CACHED_BY_SERVER", 4);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_TOO_OFTEN = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_TOO_OFTEN", 5);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_INVALID_USERID = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_INVALID_USERID", 6);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_INVALID_MESSAGE = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_INVALID_MESSAGE", 7);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_IMCOMPATIBLE_MESSAGE = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_IMCOMPATIBLE_MESSAGE", 8);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_NOT_INITIALIZED = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_NOT_INITIALIZED", 101);
  /**
   * Codes 101 and 102 break the run 0 to 8, so they are stored at indexes 9 and 10 and reached
   * only by the scan in swigToEnum.
   */
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN", 102);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Codes 0 to 8 hit the direct index, e.g. 4 returns PEER_MESSAGE_ERR_CACHED_BY_SERVER. Otherwise
   * it scans, e.g. 102 fails the length-11 bound and is found at index 10. With no match, as for
   * 9, the value and PEER_MESSAGE_ERR_FAILURE go to AgoraRtmServiceJNI.swigToEnumOnError, whose
   * result is returned.
   */
  public static PEER_MESSAGE_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    return AgoraRtmServiceJNI.swigToEnumOnError(swigValue, PEER_MESSAGE_ERR_FAILURE);
  }

  /**
   * Takes the current swigNext as its code and then increments it; swigNext is static, so every
   * instance draws from one shared counter.
   */
  public PEER_MESSAGE_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public PEER_MESSAGE_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public PEER_MESSAGE_ERR_CODE(String swigName, PEER_MESSAGE_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Keep entries whose codes are below the array length at the index equal to their code, or the
   * direct path in swigToEnum stops matching them and those lookups fall to the scan.
   */
  public static PEER_MESSAGE_ERR_CODE[] swigValues = { PEER_MESSAGE_ERR_OK, PEER_MESSAGE_ERR_FAILURE, PEER_MESSAGE_ERR_SENT_TIMEOUT, PEER_MESSAGE_ERR_PEER_UNREACHABLE, PEER_MESSAGE_ERR_CACHED_BY_SERVER, PEER_MESSAGE_ERR_TOO_OFTEN, PEER_MESSAGE_ERR_INVALID_USERID, PEER_MESSAGE_ERR_INVALID_MESSAGE, PEER_MESSAGE_ERR_IMCOMPATIBLE_MESSAGE, PEER_MESSAGE_ERR_NOT_INITIALIZED, PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
