/*
 * Maps the five integer connection-state codes to singleton constants and back, with the same
 * name, code and lookup methods as the other code classes in this package. An unknown code throws
 * IllegalArgumentException.
 */
package io.agora.rtm.jni;

public final class CONNECTION_STATE {
  public final static CONNECTION_STATE CONNECTION_STATE_DISCONNECTED = new CONNECTION_STATE("CONNECTION_STATE_DISCONNECTED", 1);
  public final static CONNECTION_STATE CONNECTION_STATE_CONNECTING = new CONNECTION_STATE("CONNECTION_STATE_CONNECTING", 2);
  public final static CONNECTION_STATE CONNECTION_STATE_CONNECTED = new CONNECTION_STATE("CONNECTION_STATE_CONNECTED", 3);
  public final static CONNECTION_STATE CONNECTION_STATE_RECONNECTING = new CONNECTION_STATE("CONNECTION_STATE_RECONNECTING", 4);
  public final static CONNECTION_STATE CONNECTION_STATE_ABORTED = new CONNECTION_STATE("CONNECTION_STATE_ABORTED", 5);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Codes 1 to 5 sit at slots 0 to 4, so the direct slot check never matches. For example,
   * swigToEnum(2) reads slot 2, which holds code 3, and the scan then returns CONNECTING from slot
   * 1.
   */
  public static CONNECTION_STATE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + CONNECTION_STATE.class + " with value " + swigValue);
  }

  public CONNECTION_STATE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public CONNECTION_STATE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public CONNECTION_STATE(String swigName, CONNECTION_STATE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * This is the lookup table for swigToEnum. It is assigned after the constants, so it holds no
   * nulls once the class is initialized.
   */
  public static CONNECTION_STATE[] swigValues = { CONNECTION_STATE_DISCONNECTED, CONNECTION_STATE_CONNECTING, CONNECTION_STATE_CONNECTED, CONNECTION_STATE_RECONNECTING, CONNECTION_STATE_ABORTED };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
