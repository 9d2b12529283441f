/*
 * Maps native invitation-call result ints to fixed constants, using a class in place of a Java
 * enum. Each constant keeps its name and int, and swigToEnum turns an int back into its constant.
 */
package io.agora.rtm.jni;

public final class INVITATION_API_CALL_ERR_CODE {
  public final static INVITATION_API_CALL_ERR_CODE INVITATION_API_CALL_ERR_OK = new INVITATION_API_CALL_ERR_CODE("INVITATION_API_CALL_ERR_OK", 0);
  public final static INVITATION_API_CALL_ERR_CODE INVITATION_API_CALL_ERR_INVALID_ARGUMENT = new INVITATION_API_CALL_ERR_CODE("INVITATION_API_CALL_ERR_INVALID_ARGUMENT", 1);
  public final static INVITATION_API_CALL_ERR_CODE INVITATION_API_CALL_ERR_NOT_STARTED = new INVITATION_API_CALL_ERR_CODE("INVITATION_API_CALL_ERR_NOT_STARTED", 2);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * First tries the array slot equal to the value, which works when constants are listed in value
   * order as here. For example, 2 hits swigValues[2], INVITATION_API_CALL_ERR_NOT_STARTED.
   * Otherwise it scans every entry, and a value with no constant, such as 3 or -1, throws
   * IllegalArgumentException.
   */
  public static INVITATION_API_CALL_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + INVITATION_API_CALL_ERR_CODE.class + " with value " + swigValue);
  }

  public INVITATION_API_CALL_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  /**
   * Entry i should carry value i for swigToEnum's direct lookup. The array is declared after the
   * constants, so static initialization has already created them when it is filled.
   */
  public static INVITATION_API_CALL_ERR_CODE[] swigValues = { INVITATION_API_CALL_ERR_OK, INVITATION_API_CALL_ERR_INVALID_ARGUMENT, INVITATION_API_CALL_ERR_NOT_STARTED };
  public final int swigValue;
  public final String swigName;
}
