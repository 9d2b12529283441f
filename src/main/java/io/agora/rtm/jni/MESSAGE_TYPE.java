/*
 * Lists the message kinds as singleton constants whose integer codes convert both ways through
 * swigValue() and swigToEnum.
 */
package io.agora.rtm.jni;

public final class MESSAGE_TYPE {
  
  public final static MESSAGE_TYPE MESSAGE_TYPE_UNDEFINED = new MESSAGE_TYPE("MESSAGE_TYPE_UNDEFINED", 0);
  public final static MESSAGE_TYPE MESSAGE_TYPE_TEXT = new MESSAGE_TYPE("MESSAGE_TYPE_TEXT", 1);
  public final static MESSAGE_TYPE MESSAGE_TYPE_RAW = new MESSAGE_TYPE("MESSAGE_TYPE_RAW", 2);
  public final static MESSAGE_TYPE MESSAGE_TYPE_FILE = new MESSAGE_TYPE("MESSAGE_TYPE_FILE", 3);
  public final static MESSAGE_TYPE MESSAGE_TYPE_IMAGE = new MESSAGE_TYPE("MESSAGE_TYPE_IMAGE", 4);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * All five codes equal their table index, so any known value is found on the direct path.
   * Anything else, such as 5 or -1, misses both the index check and the scan and throws
   * IllegalArgumentException instead of falling back to a default.
   */
  public static MESSAGE_TYPE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MESSAGE_TYPE.class + " with value " + swigValue);
  }

  public MESSAGE_TYPE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Also writes swigNext, a counter shared by every instance of this class, to one past the given
   * code.
   */
  public MESSAGE_TYPE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public MESSAGE_TYPE(String swigName, MESSAGE_TYPE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static MESSAGE_TYPE[] swigValues = { MESSAGE_TYPE_UNDEFINED, MESSAGE_TYPE_TEXT, MESSAGE_TYPE_RAW, MESSAGE_TYPE_FILE, MESSAGE_TYPE_IMAGE };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
