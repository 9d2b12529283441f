/*
 * Class-based enum of cancel-media result codes, each constant holding a name and its native int
 * value. swigToEnum maps an int back to a constant through swigValues, toString gives the name,
 * and constructors share the static swigNext counter while the constants are built in declaration
 * order.
 */
package io.agora.rtm.jni;

public final class CANCEL_MEDIA_ERR_CODE {
  public final static CANCEL_MEDIA_ERR_CODE CANCEL_MEDIA_ERR_OK = new CANCEL_MEDIA_ERR_CODE("CANCEL_MEDIA_ERR_OK", 0);
  public final static CANCEL_MEDIA_ERR_CODE CANCEL_MEDIA_ERR_FAILURE = new CANCEL_MEDIA_ERR_CODE("CANCEL_MEDIA_ERR_FAILURE", 1);
  public final static CANCEL_MEDIA_ERR_CODE CANCEL_MEDIA_ERR_NOT_EXIST = new CANCEL_MEDIA_ERR_CODE("CANCEL_MEDIA_ERR_NOT_EXIST", 2);
  public final static CANCEL_MEDIA_ERR_CODE CANCEL_MEDIA_ERR_NOT_INITIALIZED = new CANCEL_MEDIA_ERR_CODE("CANCEL_MEDIA_ERR_NOT_INITIALIZED", 101);
  public final static CANCEL_MEDIA_ERR_CODE CANCEL_MEDIA_ERR_NOT_LOGGED_IN = new CANCEL_MEDIA_ERR_CODE("CANCEL_MEDIA_ERR_NOT_LOGGED_IN", 102);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Values 0 to 2 match their index and return directly; 101 and 102 fail the length check against
   * 5 entries and are found by the scan at indexes 3 and 4. A negative value skips the direct path
   * due to the lower bound check.
   */
  public static CANCEL_MEDIA_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Unmatched ints are handed to AgoraRtmServiceJNI.swigToEnumOnError with
    // CANCEL_MEDIA_ERR_FAILURE.
    return AgoraRtmServiceJNI.swigToEnumOnError(swigValue, CANCEL_MEDIA_ERR_FAILURE);
  }

  public CANCEL_MEDIA_ERR_CODE(String swigName) {
    this.swigName = swigName;
    // Numbering continues from swigNext, the previous constructor's value plus one.
    this.swigValue = swigNext++;
  }

  public CANCEL_MEDIA_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public CANCEL_MEDIA_ERR_CODE(String swigName, CANCEL_MEDIA_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public final int swigValue;
  public final String swigName;
  /**
   * Order must match the values for the direct index lookup in swigToEnum to hit.
   */
  public static CANCEL_MEDIA_ERR_CODE[] swigValues = { CANCEL_MEDIA_ERR_OK, CANCEL_MEDIA_ERR_FAILURE, CANCEL_MEDIA_ERR_NOT_EXIST, CANCEL_MEDIA_ERR_NOT_INITIALIZED, CANCEL_MEDIA_ERR_NOT_LOGGED_IN };
  /**
   * Runs after the constants' constructors, leaving swigNext at 0 once the class is initialized.
   */
  public static int swigNext = 0;
}
