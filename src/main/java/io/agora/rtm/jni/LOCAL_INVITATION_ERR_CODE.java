/*
 * Maps local invitation error codes 0 to 4 to named constants. swigValue gives the code and
 * swigToEnum does the reverse lookup. Unlike the channel error codes, an unknown code raises an
 * exception instead of falling back to a default.
 */
package io.agora.rtm.jni;

public final class LOCAL_INVITATION_ERR_CODE {
  public final static LOCAL_INVITATION_ERR_CODE LOCAL_INVITATION_ERR_OK = new LOCAL_INVITATION_ERR_CODE("LOCAL_INVITATION_ERR_OK", 0);
  public final static LOCAL_INVITATION_ERR_CODE LOCAL_INVITATION_ERR_PEER_OFFLINE = new LOCAL_INVITATION_ERR_CODE("LOCAL_INVITATION_ERR_PEER_OFFLINE", 1);
  public final static LOCAL_INVITATION_ERR_CODE LOCAL_INVITATION_ERR_PEER_NO_RESPONSE = new LOCAL_INVITATION_ERR_CODE("LOCAL_INVITATION_ERR_PEER_NO_RESPONSE", 2);
  public final static LOCAL_INVITATION_ERR_CODE LOCAL_INVITATION_ERR_INVITATION_EXPIRE = new LOCAL_INVITATION_ERR_CODE("LOCAL_INVITATION_ERR_INVITATION_EXPIRE", 3);
  public final static LOCAL_INVITATION_ERR_CODE LOCAL_INVITATION_ERR_NOT_LOGGEDIN = new LOCAL_INVITATION_ERR_CODE("LOCAL_INVITATION_ERR_NOT_LOGGEDIN", 4);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Every code here equals its array position, so 0 to 4 return from the first test; the scan
   * matters only for a constant whose code leaves a gap. For example, 7 fails the bounds test,
   * matches nothing in the scan, and throws IllegalArgumentException naming the class and the
   * value.
   */
  public static LOCAL_INVITATION_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LOCAL_INVITATION_ERR_CODE.class + " with value " + swigValue);
  }

  public LOCAL_INVITATION_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public LOCAL_INVITATION_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Copies the code of an existing constant, making an alias with the same number.
   */
  public LOCAL_INVITATION_ERR_CODE(String swigName, LOCAL_INVITATION_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static LOCAL_INVITATION_ERR_CODE[] swigValues = { LOCAL_INVITATION_ERR_OK, LOCAL_INVITATION_ERR_PEER_OFFLINE, LOCAL_INVITATION_ERR_PEER_NO_RESPONSE, LOCAL_INVITATION_ERR_INVITATION_EXPIRE, LOCAL_INVITATION_ERR_NOT_LOGGEDIN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
