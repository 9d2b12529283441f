/*
 * Maps the integer connection-change reason codes passed across the JNI boundary to fixed
 * singleton objects and back. Each constant stores a name and a code. swigValue() gives the code,
 * toString() gives the name, and swigToEnum turns a code into its constant or throws when none
 * matches. Codes run 1 to 8, so an array slot and the code stored there never coincide.
 */
package io.agora.rtm.jni;

public final class CONNECTION_CHANGE_REASON {
  public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_LOGIN = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_LOGIN", 1);
  public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_LOGIN_SUCCESS", 2);
  public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_LOGIN_FAILURE = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_LOGIN_FAILURE", 3);
  public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_LOGIN_TIMEOUT = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_LOGIN_TIMEOUT", 4);
  public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_INTERRUPTED = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_INTERRUPTED", 5);
  public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_LOGOUT = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_LOGOUT", 6);
  public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_BANNED_BY_SERVER = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_BANNED_BY_SERVER", 7);
  public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_REMOTE_LOGIN = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_REMOTE_LOGIN", 8);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The slot equal to the code is tried first, then every entry is scanned. Here that first check
   * never succeeds. For example, swigToEnum(3) reads slot 3, which holds code 4, so the scan
   * returns LOGIN_FAILURE from slot 2. Codes outside 1 to 8, such as 0 or 9, reach the throw.
   */
  public static CONNECTION_CHANGE_REASON swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + CONNECTION_CHANGE_REASON.class + " with value " + swigValue);
  }

  public CONNECTION_CHANGE_REASON(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Also moves the shared counter to one past the given code, so a later one-argument constructor
   * continues numbering from there.
   */
  public CONNECTION_CHANGE_REASON(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public CONNECTION_CHANGE_REASON(String swigName, CONNECTION_CHANGE_REASON swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static CONNECTION_CHANGE_REASON[] swigValues = { CONNECTION_CHANGE_REASON_LOGIN, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS, CONNECTION_CHANGE_REASON_LOGIN_FAILURE, CONNECTION_CHANGE_REASON_LOGIN_TIMEOUT, CONNECTION_CHANGE_REASON_INTERRUPTED, CONNECTION_CHANGE_REASON_LOGOUT, CONNECTION_CHANGE_REASON_BANNED_BY_SERVER, CONNECTION_CHANGE_REASON_REMOTE_LOGIN };
  /**
   * This initializer runs after the constants above in textual order, so once the class is
   * initialized the counter holds 0, whatever their constructors stored.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
