/*
 * Lists the result codes of a token renewal as named constants with explicit int values, 0 to 6
 * plus 101 and 102, and maps codes back to constants. Each explicit-value constructor also moves
 * the shared swigNext counter to one past its value, so a later name-only constant would continue
 * from there. An unknown code does not throw here; it is handed to
 * AgoraRtmServiceJNI.swigToEnumOnError with RENEW_TOKEN_ERR_FAILURE as the fallback.
 */
package io.agora.rtm.jni;

public final class RENEW_TOKEN_ERR_CODE {
  
  public final static RENEW_TOKEN_ERR_CODE RENEW_TOKEN_ERR_OK = new RENEW_TOKEN_ERR_CODE("RENEW_TOKEN_ERR_OK", 0);
  
  public final static RENEW_TOKEN_ERR_CODE RENEW_TOKEN_ERR_FAILURE = new RENEW_TOKEN_ERR_CODE("RENEW_TOKEN_ERR_FAILURE", 1);
  
  public final static RENEW_TOKEN_ERR_CODE RENEW_TOKEN_ERR_INVALID_ARGUMENT = new RENEW_TOKEN_ERR_CODE("RENEW_TOKEN_ERR_INVALID_ARGUMENT", 2);
  
  public final static RENEW_TOKEN_ERR_CODE RENEW_TOKEN_ERR_REJECTED = new RENEW_TOKEN_ERR_CODE("RENEW_TOKEN_ERR_REJECTED", 3);
  
  public final static RENEW_TOKEN_ERR_CODE RENEW_TOKEN_ERR_TOO_OFTEN = new RENEW_TOKEN_ERR_CODE("RENEW_TOKEN_ERR_TOO_OFTEN", 4);
  
  public final static RENEW_TOKEN_ERR_CODE RENEW_TOKEN_ERR_TOKEN_EXPIRED = new RENEW_TOKEN_ERR_CODE("RENEW_TOKEN_ERR_TOKEN_EXPIRED", 5);
  
  public final static RENEW_TOKEN_ERR_CODE RENEW_TOKEN_ERR_INVALID_TOKEN = new RENEW_TOKEN_ERR_CODE("RENEW_TOKEN_ERR_INVALID_TOKEN", 6);
  
  public final static RENEW_TOKEN_ERR_CODE RENEW_TOKEN_ERR_NOT_INITIALIZED = new RENEW_TOKEN_ERR_CODE("RENEW_TOKEN_ERR_NOT_INITIALIZED", 101);
  
  public final static RENEW_TOKEN_ERR_CODE RENEW_TOKEN_ERR_USER_NOT_LOGGED_IN = new RENEW_TOKEN_ERR_CODE("RENEW_TOKEN_ERR_USER_NOT_LOGGED_IN", 102);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Codes 0 to 6 match their own array slot and return on the first check. 101 fails the length
   * test because the array holds 9 entries, and the scan finds RENEW_TOKEN_ERR_NOT_INITIALIZED at
   * index 7. A code such as 50 matches nothing and falls through to the error hook.
   */
  public static RENEW_TOKEN_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    return AgoraRtmServiceJNI.swigToEnumOnError(swigValue, RENEW_TOKEN_ERR_FAILURE);
  }

  public RENEW_TOKEN_ERR_CODE(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  public RENEW_TOKEN_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RENEW_TOKEN_ERR_CODE(String swigName, RENEW_TOKEN_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * OK through INVALID_TOKEN must stay at indices 0 to 6 for the direct-index path in swigToEnum
   * to hit; a different order would still resolve codes, but only through the scan.
   */
  public static RENEW_TOKEN_ERR_CODE[] swigValues = { RENEW_TOKEN_ERR_OK, RENEW_TOKEN_ERR_FAILURE, RENEW_TOKEN_ERR_INVALID_ARGUMENT, RENEW_TOKEN_ERR_REJECTED, RENEW_TOKEN_ERR_TOO_OFTEN, RENEW_TOKEN_ERR_TOKEN_EXPIRED, RENEW_TOKEN_ERR_INVALID_TOKEN, RENEW_TOKEN_ERR_NOT_INITIALIZED, RENEW_TOKEN_ERR_USER_NOT_LOGGED_IN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
