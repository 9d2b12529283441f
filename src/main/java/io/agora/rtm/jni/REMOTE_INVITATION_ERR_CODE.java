/*
 * Maps native remote invitation error ints to constants, using the same class-in-place-of-enum
 * pattern; only REMOTE_INVITATION_ERR_OK, value 0, is defined.
 */
package io.agora.rtm.jni;

public final class REMOTE_INVITATION_ERR_CODE {
  public final static REMOTE_INVITATION_ERR_CODE REMOTE_INVITATION_ERR_OK = new REMOTE_INVITATION_ERR_CODE("REMOTE_INVITATION_ERR_OK", 0);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * swigToEnum(0) hits swigValues[0] and returns REMOTE_INVITATION_ERR_OK directly. Any other int,
   * such as 1, fails the index check, finds nothing in the scan and throws
   * IllegalArgumentException.
   */
  public static REMOTE_INVITATION_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + REMOTE_INVITATION_ERR_CODE.class + " with value " + swigValue);
  }

  public REMOTE_INVITATION_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  public static REMOTE_INVITATION_ERR_CODE[] swigValues = { REMOTE_INVITATION_ERR_OK };
  public final int swigValue;
  public final String swigName;
}
