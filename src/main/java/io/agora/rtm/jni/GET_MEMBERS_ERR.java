/*
 * Represents the result codes of a channel member-list request as singleton constants and maps
 * integer codes back to them. Codes 0 to 5 match their array slots, and 101 and 102 sit at slots 6
 * and 7. A lookup that matches nothing returns whatever the JNI bridge's error handler yields for
 * that code, with FAILURE passed to it as the fallback.
 */
package io.agora.rtm.jni;

public final class GET_MEMBERS_ERR {
  public final static GET_MEMBERS_ERR GET_MEMBERS_ERR_OK = new GET_MEMBERS_ERR("GET_MEMBERS_ERR_OK", 0);
  public final static GET_MEMBERS_ERR GET_MEMBERS_ERR_FAILURE = new GET_MEMBERS_ERR("GET_MEMBERS_ERR_FAILURE", 1);
  public final static GET_MEMBERS_ERR GET_MEMBERS_ERR_REJECTED = new GET_MEMBERS_ERR("GET_MEMBERS_ERR_REJECTED", 2);
  public final static GET_MEMBERS_ERR GET_MEMBERS_ERR_TIMEOUT = new GET_MEMBERS_ERR("GET_MEMBERS_ERR_TIMEOUT", 3);
  public final static GET_MEMBERS_ERR GET_MEMBERS_ERR_TOO_OFTEN = new GET_MEMBERS_ERR("GET_MEMBERS_ERR_TOO_OFTEN", 4);
  public final static GET_MEMBERS_ERR GET_MEMBERS_ERR_NOT_IN_CHANNEL = new GET_MEMBERS_ERR("GET_MEMBERS_ERR_NOT_IN_CHANNEL", 5);
  public final static GET_MEMBERS_ERR GET_MEMBERS_ERR_NOT_INITIALIZED = new GET_MEMBERS_ERR("GET_MEMBERS_ERR_NOT_INITIALIZED", 101);
  public final static GET_MEMBERS_ERR GET_MEMBERS_ERR_USER_NOT_LOGGED_IN = new GET_MEMBERS_ERR("GET_MEMBERS_ERR_USER_NOT_LOGGED_IN", 102);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For example, swigToEnum(5) returns NOT_IN_CHANNEL from slot 5 directly. swigToEnum(101) is not
   * below the length of 8, so the scan finds NOT_INITIALIZED at slot 6.
   */
  public static GET_MEMBERS_ERR swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    return AgoraRtmServiceJNI.swigToEnumOnError(swigValue, GET_MEMBERS_ERR_FAILURE);
  }

  public GET_MEMBERS_ERR(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public GET_MEMBERS_ERR(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public GET_MEMBERS_ERR(String swigName, GET_MEMBERS_ERR swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Order matters here. Positions must equal codes for the direct check to hit, and the scan
   * returns the first entry whose code matches.
   */
  public static GET_MEMBERS_ERR[] swigValues = { GET_MEMBERS_ERR_OK, GET_MEMBERS_ERR_FAILURE, GET_MEMBERS_ERR_REJECTED, GET_MEMBERS_ERR_TIMEOUT, GET_MEMBERS_ERR_TOO_OFTEN, GET_MEMBERS_ERR_NOT_IN_CHANNEL, GET_MEMBERS_ERR_NOT_INITIALIZED, GET_MEMBERS_ERR_USER_NOT_LOGGED_IN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
