/*
 * Enumerates the result codes of a media upload, 0 to 6 for general outcomes plus 101 and 102, as
 * int-backed constants, and converts codes back to constants. The explicit-value constructors keep
 * the shared swigNext counter one past the last value given, so it reads 103 after these constants
 * are built, until the field initializer below runs last and sets it to 0. Codes that match
 * nothing go to AgoraRtmServiceJNI.swigToEnumOnError with UPLOAD_MEDIA_ERR_FAILURE as the default.
 */
package io.agora.rtm.jni;

public final class UPLOAD_MEDIA_ERR_CODE {
  
  public final static UPLOAD_MEDIA_ERR_CODE UPLOAD_MEDIA_ERR_OK = new UPLOAD_MEDIA_ERR_CODE("UPLOAD_MEDIA_ERR_OK", 0);
  
  public final static UPLOAD_MEDIA_ERR_CODE UPLOAD_MEDIA_ERR_FAILURE = new UPLOAD_MEDIA_ERR_CODE("UPLOAD_MEDIA_ERR_FAILURE", 1);
  
  public final static UPLOAD_MEDIA_ERR_CODE UPLOAD_MEDIA_ERR_INVALID_ARGUMENT = new UPLOAD_MEDIA_ERR_CODE("UPLOAD_MEDIA_ERR_INVALID_ARGUMENT", 2);
  
  public final static UPLOAD_MEDIA_ERR_CODE UPLOAD_MEDIA_ERR_TIMEOUT = new UPLOAD_MEDIA_ERR_CODE("UPLOAD_MEDIA_ERR_TIMEOUT", 3);
  
  public final static UPLOAD_MEDIA_ERR_CODE UPLOAD_MEDIA_ERR_SIZE_OVERFLOW = new UPLOAD_MEDIA_ERR_CODE("UPLOAD_MEDIA_ERR_SIZE_OVERFLOW", 4);
  
  public final static UPLOAD_MEDIA_ERR_CODE UPLOAD_MEDIA_ERR_CONCURRENCY_LIMIT_EXCEEDED = new UPLOAD_MEDIA_ERR_CODE("UPLOAD_MEDIA_ERR_CONCURRENCY_LIMIT_EXCEEDED", 5);
  
  public final static UPLOAD_MEDIA_ERR_CODE UPLOAD_MEDIA_ERR_INTERRUPTED = new UPLOAD_MEDIA_ERR_CODE("UPLOAD_MEDIA_ERR_INTERRUPTED", 6);
  
  public final static UPLOAD_MEDIA_ERR_CODE UPLOAD_MEDIA_ERR_NOT_INITIALIZED = new UPLOAD_MEDIA_ERR_CODE("UPLOAD_MEDIA_ERR_NOT_INITIALIZED", 101);
  
  public final static UPLOAD_MEDIA_ERR_CODE UPLOAD_MEDIA_ERR_NOT_LOGGED_IN = new UPLOAD_MEDIA_ERR_CODE("UPLOAD_MEDIA_ERR_NOT_LOGGED_IN", 102);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Code 4 returns UPLOAD_MEDIA_ERR_SIZE_OVERFLOW from slot 4 directly. 102 lies past the 9-entry
   * array, so the scan finds UPLOAD_MEDIA_ERR_NOT_LOGGED_IN at index 8. 7 is inside the array, but
   * slot 7 holds 101 and no constant has the code 7, so the error hook decides the result.
   */
  public static UPLOAD_MEDIA_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    return AgoraRtmServiceJNI.swigToEnumOnError(swigValue, UPLOAD_MEDIA_ERR_FAILURE);
  }

  public UPLOAD_MEDIA_ERR_CODE(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  public UPLOAD_MEDIA_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Copies an existing constant's code to give an alias with the same value; swigToEnum on that
   * code returns the constant listed in swigValues, never the alias.
   */
  public UPLOAD_MEDIA_ERR_CODE(String swigName, UPLOAD_MEDIA_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static UPLOAD_MEDIA_ERR_CODE[] swigValues = { UPLOAD_MEDIA_ERR_OK, UPLOAD_MEDIA_ERR_FAILURE, UPLOAD_MEDIA_ERR_INVALID_ARGUMENT, UPLOAD_MEDIA_ERR_TIMEOUT, UPLOAD_MEDIA_ERR_SIZE_OVERFLOW, UPLOAD_MEDIA_ERR_CONCURRENCY_LIMIT_EXCEEDED, UPLOAD_MEDIA_ERR_INTERRUPTED, UPLOAD_MEDIA_ERR_NOT_INITIALIZED, UPLOAD_MEDIA_ERR_NOT_LOGGED_IN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
