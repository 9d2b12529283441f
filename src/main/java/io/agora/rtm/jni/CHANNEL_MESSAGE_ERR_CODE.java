/*
 * Class-based enum of channel message send result codes, each constant pairing a name with the int
 * the native layer reports. Constants are built in declaration order and share the static swigNext
 * counter through their constructors. swigToEnum turns a native int back into a constant via
 * swigValues, and toString returns the constant's name for logging.
 */
package io.agora.rtm.jni;

public final class CHANNEL_MESSAGE_ERR_CODE {
  public final static CHANNEL_MESSAGE_ERR_CODE CHANNEL_MESSAGE_ERR_OK = new CHANNEL_MESSAGE_ERR_CODE("CHANNEL_MESSAGE_ERR_OK", 0);
  public final static CHANNEL_MESSAGE_ERR_CODE CHANNEL_MESSAGE_ERR_FAILURE = new CHANNEL_MESSAGE_ERR_CODE("CHANNEL_MESSAGE_ERR_FAILURE", 1);
  public final static CHANNEL_MESSAGE_ERR_CODE CHANNEL_MESSAGE_ERR_SENT_TIMEOUT = new CHANNEL_MESSAGE_ERR_CODE("CHANNEL_MESSAGE_ERR_SENT_TIMEOUT", 2);
  public final static CHANNEL_MESSAGE_ERR_CODE CHANNEL_MESSAGE_ERR_TOO_OFTEN = new CHANNEL_MESSAGE_ERR_CODE("CHANNEL_MESSAGE_ERR_TOO_OFTEN", 3);
  public final static CHANNEL_MESSAGE_ERR_CODE CHANNEL_MESSAGE_ERR_INVALID_MESSAGE = new CHANNEL_MESSAGE_ERR_CODE("CHANNEL_MESSAGE_ERR_INVALID_MESSAGE", 4);
  public final static CHANNEL_MESSAGE_ERR_CODE CHANNEL_MESSAGE_ERR_NOT_INITIALIZED = new CHANNEL_MESSAGE_ERR_CODE("CHANNEL_MESSAGE_ERR_NOT_INITIALIZED", 101);
  public final static CHANNEL_MESSAGE_ERR_CODE CHANNEL_MESSAGE_ERR_USER_NOT_LOGGED_IN = new CHANNEL_MESSAGE_ERR_CODE("CHANNEL_MESSAGE_ERR_USER_NOT_LOGGED_IN", 102);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For example, 3 passes the bounds check and swigValues[3] has value 3, so TOO_OFTEN returns at
   * once; 101 fails the length check against 7 entries, and the scan finds it at index 5, with 102
   * at index 6.
   */
  public static CHANNEL_MESSAGE_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Unmatched ints, including negatives, are handed to AgoraRtmServiceJNI.swigToEnumOnError with
    // CHANNEL_MESSAGE_ERR_FAILURE.
    return AgoraRtmServiceJNI.swigToEnumOnError(swigValue, CHANNEL_MESSAGE_ERR_FAILURE);
  }

  public CHANNEL_MESSAGE_ERR_CODE(String swigName) {
    this.swigName = swigName;
    // Takes the value after the one set by the previous constructor call.
    this.swigValue = swigNext++;
  }

  public CHANNEL_MESSAGE_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Resets the counter so any later unnumbered constant follows this value.
    swigNext = swigValue+1;
  }

  public CHANNEL_MESSAGE_ERR_CODE(String swigName, CHANNEL_MESSAGE_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    // Builds an alias whose value equals the given constant's.
    swigNext = this.swigValue+1;
  }

  public final int swigValue;
  public final String swigName;
  /**
   * Array order matches the values 0 to 4, which lets swigToEnum index directly for them.
   */
  public static CHANNEL_MESSAGE_ERR_CODE[] swigValues = { CHANNEL_MESSAGE_ERR_OK, CHANNEL_MESSAGE_ERR_FAILURE, CHANNEL_MESSAGE_ERR_SENT_TIMEOUT, CHANNEL_MESSAGE_ERR_TOO_OFTEN, CHANNEL_MESSAGE_ERR_INVALID_MESSAGE, CHANNEL_MESSAGE_ERR_NOT_INITIALIZED, CHANNEL_MESSAGE_ERR_USER_NOT_LOGGED_IN };
  /**
   * Its initializer runs after all constants are built, so swigNext reads 0 after class
   * initialization.
   */
  public static int swigNext = 0;
}
