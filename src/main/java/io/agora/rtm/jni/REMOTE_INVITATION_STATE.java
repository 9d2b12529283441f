/*
 * Defines a closed set of seven named constants for the state of an invitation received from a
 * remote peer, each paired with an int code so states can be passed around as plain ints. Codes
 * come from a shared static counter: the name-only constructor takes the counter's current value
 * and advances it, so the constants get 0 through 6 in declaration order. swigToEnum turns a code
 * back into its constant and throws IllegalArgumentException for any code not listed.
 */
package io.agora.rtm.jni;

public final class REMOTE_INVITATION_STATE {
  
  public final static REMOTE_INVITATION_STATE REMOTE_INVITATION_STATE_IDLE = new REMOTE_INVITATION_STATE("REMOTE_INVITATION_STATE_IDLE");
  
  public final static REMOTE_INVITATION_STATE REMOTE_INVITATION_STATE_INVITATION_RECEIVED = new REMOTE_INVITATION_STATE("REMOTE_INVITATION_STATE_INVITATION_RECEIVED");
  
  public final static REMOTE_INVITATION_STATE REMOTE_INVITATION_STATE_ACCEPT_SENT_TO_LOCAL = new REMOTE_INVITATION_STATE("REMOTE_INVITATION_STATE_ACCEPT_SENT_TO_LOCAL");
  
  public final static REMOTE_INVITATION_STATE REMOTE_INVITATION_STATE_REFUSED = new REMOTE_INVITATION_STATE("REMOTE_INVITATION_STATE_REFUSED");
  
  public final static REMOTE_INVITATION_STATE REMOTE_INVITATION_STATE_ACCEPTED = new REMOTE_INVITATION_STATE("REMOTE_INVITATION_STATE_ACCEPTED");
  
  public final static REMOTE_INVITATION_STATE REMOTE_INVITATION_STATE_CANCELED = new REMOTE_INVITATION_STATE("REMOTE_INVITATION_STATE_CANCELED");
  
  public final static REMOTE_INVITATION_STATE REMOTE_INVITATION_STATE_FAILURE = new REMOTE_INVITATION_STATE("REMOTE_INVITATION_STATE_FAILURE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot equal to the code first, which matches here because codes 0 to 6 sit at
   * their own index, so 3 returns REMOTE_INVITATION_STATE_REFUSED directly. The linear scan only
   * helps for codes stored at another index, and codes such as -1 or 7 reach the exception.
   */
  public static REMOTE_INVITATION_STATE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + REMOTE_INVITATION_STATE.class + " with value " + swigValue);
  }

  /**
   * Public, so creating an extra instance after the class loads takes the next counter value and
   * also advances swigNext for any later name-only instance.
   */
  public REMOTE_INVITATION_STATE(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  public REMOTE_INVITATION_STATE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public REMOTE_INVITATION_STATE(String swigName, REMOTE_INVITATION_STATE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static REMOTE_INVITATION_STATE[] swigValues = { REMOTE_INVITATION_STATE_IDLE, REMOTE_INVITATION_STATE_INVITATION_RECEIVED, REMOTE_INVITATION_STATE_ACCEPT_SENT_TO_LOCAL, REMOTE_INVITATION_STATE_REFUSED, REMOTE_INVITATION_STATE_ACCEPTED, REMOTE_INVITATION_STATE_CANCELED, REMOTE_INVITATION_STATE_FAILURE };
  /**
   * Static initializers run in text order, so the constants above were built while this field
   * still held its default 0; this initializer then sets it back to 0 after they exist.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
