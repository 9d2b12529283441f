/*
 * Names the three peer presence states as singleton constants with codes 0 to 2, converted through
 * swigValue() and swigToEnum.
 */
package io.agora.rtm.jni;

public final class PEER_ONLINE_STATE {
  
  public final static PEER_ONLINE_STATE PEER_ONLINE_STATE_ONLINE = new PEER_ONLINE_STATE("PEER_ONLINE_STATE_ONLINE", 0);
  public final static PEER_ONLINE_STATE PEER_ONLINE_STATE_UNREACHABLE = new PEER_ONLINE_STATE("PEER_ONLINE_STATE_UNREACHABLE", 1);
  public final static PEER_ONLINE_STATE PEER_ONLINE_STATE_OFFLINE = new PEER_ONLINE_STATE("PEER_ONLINE_STATE_OFFLINE", 2);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Each state sits at its own index, so 0, 1 and 2 return on the first check. Any other code,
   * e.g. 3, also fails the scan and throws IllegalArgumentException rather than yielding a default
   * state.
   */
  public static PEER_ONLINE_STATE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PEER_ONLINE_STATE.class + " with value " + swigValue);
  }

  public PEER_ONLINE_STATE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public PEER_ONLINE_STATE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Builds a second name for an existing state's code and sets swigNext one past it.
   */
  public PEER_ONLINE_STATE(String swigName, PEER_ONLINE_STATE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static PEER_ONLINE_STATE[] swigValues = { PEER_ONLINE_STATE_ONLINE, PEER_ONLINE_STATE_UNREACHABLE, PEER_ONLINE_STATE_OFFLINE };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
