/*
 * Names the states of a local invitation as constants with int codes 0 to 6, convertible both ways
 * through swigValue and swigToEnum. toString returns the constant's name, such as
 * LOCAL_INVITATION_STATE_CANCELED.
 */
package io.agora.rtm.jni;

public final class LOCAL_INVITATION_STATE {
  public final static LOCAL_INVITATION_STATE LOCAL_INVITATION_STATE_IDLE = new LOCAL_INVITATION_STATE("LOCAL_INVITATION_STATE_IDLE", 0);
  public final static LOCAL_INVITATION_STATE LOCAL_INVITATION_STATE_SENT_TO_REMOTE = new LOCAL_INVITATION_STATE("LOCAL_INVITATION_STATE_SENT_TO_REMOTE", 1);
  public final static LOCAL_INVITATION_STATE LOCAL_INVITATION_STATE_RECEIVED_BY_REMOTE = new LOCAL_INVITATION_STATE("LOCAL_INVITATION_STATE_RECEIVED_BY_REMOTE", 2);
  public final static LOCAL_INVITATION_STATE LOCAL_INVITATION_STATE_ACCEPTED_BY_REMOTE = new LOCAL_INVITATION_STATE("LOCAL_INVITATION_STATE_ACCEPTED_BY_REMOTE", 3);
  public final static LOCAL_INVITATION_STATE LOCAL_INVITATION_STATE_REFUSED_BY_REMOTE = new LOCAL_INVITATION_STATE("LOCAL_INVITATION_STATE_REFUSED_BY_REMOTE", 4);
  public final static LOCAL_INVITATION_STATE LOCAL_INVITATION_STATE_CANCELED = new LOCAL_INVITATION_STATE("LOCAL_INVITATION_STATE_CANCELED", 5);
  public final static LOCAL_INVITATION_STATE LOCAL_INVITATION_STATE_FAILURE = new LOCAL_INVITATION_STATE("LOCAL_INVITATION_STATE_FAILURE", 6);

  /**
   * Gives the int code to pass to native code, e.g. 3 for
   * LOCAL_INVITATION_STATE_ACCEPTED_BY_REMOTE.
   */
  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * A code from 0 to 6 is returned by the direct index, since each constant sits at the position
   * equal to its code. A code of -1 fails the bounds test, finds no match in the scan, and throws
   * IllegalArgumentException.
   */
  public static LOCAL_INVITATION_STATE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LOCAL_INVITATION_STATE.class + " with value " + swigValue);
  }

  public LOCAL_INVITATION_STATE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public LOCAL_INVITATION_STATE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public LOCAL_INVITATION_STATE(String swigName, LOCAL_INVITATION_STATE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Lists the constants in code order so swigToEnum can index the array by code. It must stay
   * below the constant declarations, or its entries would be null.
   */
  public static LOCAL_INVITATION_STATE[] swigValues = { LOCAL_INVITATION_STATE_IDLE, LOCAL_INVITATION_STATE_SENT_TO_REMOTE, LOCAL_INVITATION_STATE_RECEIVED_BY_REMOTE, LOCAL_INVITATION_STATE_ACCEPTED_BY_REMOTE, LOCAL_INVITATION_STATE_REFUSED_BY_REMOTE, LOCAL_INVITATION_STATE_CANCELED, LOCAL_INVITATION_STATE_FAILURE };
  public static int swigNext = 0;
  public final int swigValue;
  /**
   * The name that toString returns, equal to the constant's field name.
   */
  public final String swigName;
}
