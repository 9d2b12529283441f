/*
 * Holds the single peer subscription option as a constant with code 0, converted through
 * swigValue() and swigToEnum.
 */
package io.agora.rtm.jni;

public final class PEER_SUBSCRIPTION_OPTION {
  
  public final static PEER_SUBSCRIPTION_OPTION PEER_SUBSCRIPTION_OPTION_ONLINE_STATUS = new PEER_SUBSCRIPTION_OPTION("PEER_SUBSCRIPTION_OPTION_ONLINE_STATUS", 0);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * With a one-entry table only 0 resolves, through the direct index; every other code, negative
   * or positive, ends in IllegalArgumentException.
   */
  public static PEER_SUBSCRIPTION_OPTION swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PEER_SUBSCRIPTION_OPTION.class + " with value " + swigValue);
  }

  public PEER_SUBSCRIPTION_OPTION(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public PEER_SUBSCRIPTION_OPTION(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public PEER_SUBSCRIPTION_OPTION(String swigName, PEER_SUBSCRIPTION_OPTION swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Lookup table for swigToEnum: adding an option means adding its constant here as well, or its
   * code will not be found.
   */
  public static PEER_SUBSCRIPTION_OPTION[] swigValues = { PEER_SUBSCRIPTION_OPTION_ONLINE_STATUS };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
