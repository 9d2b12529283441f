/*
 * Represents login result codes as a closed set of singleton constants, each pairing a name with
 * an integer code. swigValue() turns a constant into its code, and swigToEnum maps a code back to
 * a constant through the swigValues table.
 */
package io.agora.rtm.jni;

public final class LOGIN_ERR_CODE {
  
  public final static LOGIN_ERR_CODE LOGIN_ERR_OK = new LOGIN_ERR_CODE("LOGIN_ERR_OK", 0);
  public final static LOGIN_ERR_CODE LOGIN_ERR_UNKNOWN = new LOGIN_ERR_CODE("LOGIN_ERR_UNKNOWN", 1);
  public final static LOGIN_ERR_CODE LOGIN_ERR_REJECTED = new LOGIN_ERR_CODE("LOGIN_ERR_REJECTED", 2);
  public final static LOGIN_ERR_CODE LOGIN_ERR_INVALID_ARGUMENT = new LOGIN_ERR_CODE("LOGIN_ERR_INVALID_ARGUMENT", 3);
  public final static LOGIN_ERR_CODE LOGIN_ERR_INVALID_APP_ID = new LOGIN_ERR_CODE("LOGIN_ERR_INVALID_APP_ID", 4);
  public final static LOGIN_ERR_CODE LOGIN_ERR_INVALID_TOKEN = new LOGIN_ERR_CODE("LOGIN_ERR_INVALID_TOKEN", 5);
  public final static LOGIN_ERR_CODE LOGIN_ERR_TOKEN_EXPIRED = new LOGIN_ERR_CODE("LOGIN_ERR_TOKEN_EXPIRED", 6);
  public final static LOGIN_ERR_CODE LOGIN_ERR_NOT_AUTHORIZED = new LOGIN_ERR_CODE("LOGIN_ERR_NOT_AUTHORIZED", 7);
  public final static LOGIN_ERR_CODE LOGIN_ERR_ALREADY_LOGGED_IN = new LOGIN_ERR_CODE("LOGIN_ERR_ALREADY_LOGGED_IN", 8);
  public final static LOGIN_ERR_CODE LOGIN_ERR_TIMEOUT = new LOGIN_ERR_CODE("LOGIN_ERR_TIMEOUT", 9);
  public final static LOGIN_ERR_CODE LOGIN_ERR_TOO_OFTEN = new LOGIN_ERR_CODE("LOGIN_ERR_TOO_OFTEN", 10);
  /**
   * Code 101 is above the table length of 12, so swigToEnum reaches it at index 11 only through
   * the linear scan.
   */
  public final static LOGIN_ERR_CODE LOGIN_ERR_NOT_INITIALIZED = new LOGIN_ERR_CODE("LOGIN_ERR_NOT_INITIALIZED", 101);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first, which succeeds for 0 to 10 because each sits at its
   * own position, e.g. 9 returns LOGIN_ERR_TIMEOUT. Otherwise it scans every entry, and if none
   * matches it passes the value and LOGIN_ERR_UNKNOWN to AgoraRtmServiceJNI.swigToEnumOnError and
   * returns that call's result.
   */
  public static LOGIN_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    return AgoraRtmServiceJNI.swigToEnumOnError(swigValue, LOGIN_ERR_UNKNOWN);
  }

  public LOGIN_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public LOGIN_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public LOGIN_ERR_CODE(String swigName, LOGIN_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Order matters: the direct-index path in swigToEnum relies on codes 0 to 10 sitting at the
   * index equal to their code.
   */
  public static LOGIN_ERR_CODE[] swigValues = { LOGIN_ERR_OK, LOGIN_ERR_UNKNOWN, LOGIN_ERR_REJECTED, LOGIN_ERR_INVALID_ARGUMENT, LOGIN_ERR_INVALID_APP_ID, LOGIN_ERR_INVALID_TOKEN, LOGIN_ERR_TOKEN_EXPIRED, LOGIN_ERR_NOT_AUTHORIZED, LOGIN_ERR_ALREADY_LOGGED_IN, LOGIN_ERR_TIMEOUT, LOGIN_ERR_TOO_OFTEN, LOGIN_ERR_NOT_INITIALIZED };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
