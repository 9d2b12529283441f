/*
 * Class-based enum of attribute operation result codes, each constant pairing a name with the int
 * used on the native side. Constants are built in declaration order, and each constructor updates
 * the shared static swigNext. swigToEnum maps an int back to its constant through the swigValues
 * array, and toString returns the constant's name.
 */
package io.agora.rtm.jni;

public final class ATTRIBUTE_OPERATION_ERR {
  public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_OK = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_OK", 0);
  public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_NOT_READY = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_NOT_READY", 1);
  public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_FAILURE = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_FAILURE", 2);
  public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT", 3);
  public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_SIZE_OVERFLOW = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_SIZE_OVERFLOW", 4);
  public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_TOO_OFTEN = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_TOO_OFTEN", 5);
  public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_USER_NOT_FOUND = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_USER_NOT_FOUND", 6);
  public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_TIMEOUT = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_TIMEOUT", 7);
  public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_NOT_INITIALIZED = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_NOT_INITIALIZED", 101);
  public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_USER_NOT_LOGGED_IN = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_USER_NOT_LOGGED_IN", 102);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Direct lookup works only when a value equals its array index, true for 0 through 7; 101 fails
   * the length check against 10 entries, so the scan finds it at index 8 and 102 at index 9.
   */
  public static ATTRIBUTE_OPERATION_ERR swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // An int matching no constant goes to AgoraRtmServiceJNI.swigToEnumOnError, with FAILURE
    // passed along.
    return AgoraRtmServiceJNI.swigToEnumOnError(swigValue, ATTRIBUTE_OPERATION_ERR_FAILURE);
  }

  /**
   * Takes its value from swigNext, which the previous constructor call left at that call's value
   * plus one.
   */
  public ATTRIBUTE_OPERATION_ERR(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public ATTRIBUTE_OPERATION_ERR(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Lets a later unnumbered constant continue from here, e.g. after 102 it would get 103.
    swigNext = swigValue+1;
  }

  /**
   * Makes an alias sharing an existing constant's value.
   */
  public ATTRIBUTE_OPERATION_ERR(String swigName, ATTRIBUTE_OPERATION_ERR swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public final int swigValue;
  public final String swigName;
  /**
   * Initialized after all constants because static initializers run top to bottom; the order here
   * is what makes the index lookup in swigToEnum line up.
   */
  public static ATTRIBUTE_OPERATION_ERR[] swigValues = { ATTRIBUTE_OPERATION_ERR_OK, ATTRIBUTE_OPERATION_ERR_NOT_READY, ATTRIBUTE_OPERATION_ERR_FAILURE, ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT, ATTRIBUTE_OPERATION_ERR_SIZE_OVERFLOW, ATTRIBUTE_OPERATION_ERR_TOO_OFTEN, ATTRIBUTE_OPERATION_ERR_USER_NOT_FOUND, ATTRIBUTE_OPERATION_ERR_TIMEOUT, ATTRIBUTE_OPERATION_ERR_NOT_INITIALIZED, ATTRIBUTE_OPERATION_ERR_USER_NOT_LOGGED_IN };
  /**
   * This initializer runs after the constants, so once the class is loaded swigNext is 0, whatever
   * the constructors stored.
   */
  public static int swigNext = 0;
}
