/*
 * Maps native join-channel error codes to named singleton constants, each holding a name and an
 * int code. swigToEnum turns a code back into its constant, and swigValue goes the other way.
 * Codes run 0 to 8, then jump to 101 and 102.
 */
package io.agora.rtm.jni;

public final class JOIN_CHANNEL_ERR {
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_ERR_OK = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_ERR_OK", 0);
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_ERR_FAILURE = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_ERR_FAILURE", 1);
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_ERR_REJECTED = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_ERR_REJECTED", 2);
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_ERR_INVALID_ARGUMENT = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_ERR_INVALID_ARGUMENT", 3);
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_TIMEOUT = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_TIMEOUT", 4);
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_ERR_EXCEED_LIMIT = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_ERR_EXCEED_LIMIT", 5);
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_ERR_ALREADY_JOINED = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_ERR_ALREADY_JOINED", 6);
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_ERR_TOO_OFTEN = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_ERR_TOO_OFTEN", 7);
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_ERR_JOIN_SAME_CHANNEL_TOO_OFTEN = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_ERR_JOIN_SAME_CHANNEL_TOO_OFTEN", 8);
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_ERR_NOT_INITIALIZED = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_ERR_NOT_INITIALIZED", 101);
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_ERR_USER_NOT_LOGGED_IN = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_ERR_USER_NOT_LOGGED_IN", 102);

  /**
   * Gives the int code to pass to native code, e.g. 101 for JOIN_CHANNEL_ERR_NOT_INITIALIZED.
   */
  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The fast path indexes swigValues by the code itself, which is valid only where position and
   * code agree, as for 0 through 8. The code 101 is past the 11-entry array, so it falls to the
   * linear scan and is found at index 9. A code that matches no constant goes to swigToEnumOnError
   * together with JOIN_CHANNEL_ERR_FAILURE, and that method decides the result.
   */
  public static JOIN_CHANNEL_ERR swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    return AgoraRtmServiceJNI.swigToEnumOnError(swigValue, JOIN_CHANNEL_ERR_FAILURE);
  }

  public JOIN_CHANNEL_ERR(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public JOIN_CHANNEL_ERR(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public JOIN_CHANNEL_ERR(String swigName, JOIN_CHANNEL_ERR swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the constants because static fields initialize in textual order; placed
   * earlier, the array would be filled with nulls. The order of entries sets the indexes that the
   * fast path in swigToEnum relies on.
   */
  public static JOIN_CHANNEL_ERR[] swigValues = { JOIN_CHANNEL_ERR_OK, JOIN_CHANNEL_ERR_FAILURE, JOIN_CHANNEL_ERR_REJECTED, JOIN_CHANNEL_ERR_INVALID_ARGUMENT, JOIN_CHANNEL_TIMEOUT, JOIN_CHANNEL_ERR_EXCEED_LIMIT, JOIN_CHANNEL_ERR_ALREADY_JOINED, JOIN_CHANNEL_ERR_TOO_OFTEN, JOIN_CHANNEL_ERR_JOIN_SAME_CHANNEL_TOO_OFTEN, JOIN_CHANNEL_ERR_NOT_INITIALIZED, JOIN_CHANNEL_ERR_USER_NOT_LOGGED_IN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
