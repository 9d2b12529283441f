/*
 * Represents the result codes of a media download as singleton constants that carry a name and an
 * integer code, and converts in both directions. Codes 0 to 6 equal their array slots, while 101
 * and 102 follow at slots 7 and 8. A code that matches nothing does not throw. It goes to the JNI
 * bridge's error handler together with the FAILURE constant, and whatever that handler returns is
 * the result.
 */
package io.agora.rtm.jni;

public final class DOWNLOAD_MEDIA_ERR_CODE {
  public final static DOWNLOAD_MEDIA_ERR_CODE DOWNLOAD_MEDIA_ERR_OK = new DOWNLOAD_MEDIA_ERR_CODE("DOWNLOAD_MEDIA_ERR_OK", 0);
  public final static DOWNLOAD_MEDIA_ERR_CODE DOWNLOAD_MEDIA_ERR_FAILURE = new DOWNLOAD_MEDIA_ERR_CODE("DOWNLOAD_MEDIA_ERR_FAILURE", 1);
  public final static DOWNLOAD_MEDIA_ERR_CODE DOWNLOAD_MEDIA_ERR_INVALID_ARGUMENT = new DOWNLOAD_MEDIA_ERR_CODE("DOWNLOAD_MEDIA_ERR_INVALID_ARGUMENT", 2);
  public final static DOWNLOAD_MEDIA_ERR_CODE DOWNLOAD_MEDIA_ERR_TIMEOUT = new DOWNLOAD_MEDIA_ERR_CODE("DOWNLOAD_MEDIA_ERR_TIMEOUT", 3);
  public final static DOWNLOAD_MEDIA_ERR_CODE DOWNLOAD_MEDIA_ERR_NOT_EXIST = new DOWNLOAD_MEDIA_ERR_CODE("DOWNLOAD_MEDIA_ERR_NOT_EXIST", 4);
  public final static DOWNLOAD_MEDIA_ERR_CODE DOWNLOAD_MEDIA_ERR_CONCURRENCY_LIMIT_EXCEEDED = new DOWNLOAD_MEDIA_ERR_CODE("DOWNLOAD_MEDIA_ERR_CONCURRENCY_LIMIT_EXCEEDED", 5);
  public final static DOWNLOAD_MEDIA_ERR_CODE DOWNLOAD_MEDIA_ERR_INTERRUPTED = new DOWNLOAD_MEDIA_ERR_CODE("DOWNLOAD_MEDIA_ERR_INTERRUPTED", 6);
  public final static DOWNLOAD_MEDIA_ERR_CODE DOWNLOAD_MEDIA_ERR_NOT_INITIALIZED = new DOWNLOAD_MEDIA_ERR_CODE("DOWNLOAD_MEDIA_ERR_NOT_INITIALIZED", 101);
  public final static DOWNLOAD_MEDIA_ERR_CODE DOWNLOAD_MEDIA_ERR_NOT_LOGGED_IN = new DOWNLOAD_MEDIA_ERR_CODE("DOWNLOAD_MEDIA_ERR_NOT_LOGGED_IN", 102);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For codes 0 to 6 the direct slot check succeeds at once. For 101 the check fails because 101
   * is not below the array length of 9, and the scan finds NOT_INITIALIZED at slot 7. A code such
   * as 50 falls through to the error handler.
   */
  public static DOWNLOAD_MEDIA_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    return AgoraRtmServiceJNI.swigToEnumOnError(swigValue, DOWNLOAD_MEDIA_ERR_FAILURE);
  }

  public DOWNLOAD_MEDIA_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public DOWNLOAD_MEDIA_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public DOWNLOAD_MEDIA_ERR_CODE(String swigName, DOWNLOAD_MEDIA_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static DOWNLOAD_MEDIA_ERR_CODE[] swigValues = { DOWNLOAD_MEDIA_ERR_OK, DOWNLOAD_MEDIA_ERR_FAILURE, DOWNLOAD_MEDIA_ERR_INVALID_ARGUMENT, DOWNLOAD_MEDIA_ERR_TIMEOUT, DOWNLOAD_MEDIA_ERR_NOT_EXIST, DOWNLOAD_MEDIA_ERR_CONCURRENCY_LIMIT_EXCEEDED, DOWNLOAD_MEDIA_ERR_INTERRUPTED, DOWNLOAD_MEDIA_ERR_NOT_INITIALIZED, DOWNLOAD_MEDIA_ERR_NOT_LOGGED_IN };
  /**
   * This initializer resets the counter to 0 after the constants are built, so a one-argument
   * constructor called later starts numbering at 0.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
