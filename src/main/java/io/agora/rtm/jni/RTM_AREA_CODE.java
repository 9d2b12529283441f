/*
 * Names the service regions as single-bit int flags from 0x1 to 0x20 plus a global value, and
 * converts an int back to the one constant that carries it. As a Java int literal, 0xFFFFFFFF is
 * -1, so AREA_CODE_GLOBAL holds -1 with every bit set.
 */
package io.agora.rtm.jni;

public final class RTM_AREA_CODE {
  
  public final static RTM_AREA_CODE AREA_CODE_CN = new RTM_AREA_CODE("AREA_CODE_CN", 0x1);
  
  public final static RTM_AREA_CODE AREA_CODE_NA = new RTM_AREA_CODE("AREA_CODE_NA", 0x2);
  
  public final static RTM_AREA_CODE AREA_CODE_EUR = new RTM_AREA_CODE("AREA_CODE_EUR", 0x4);
  
  public final static RTM_AREA_CODE AREA_CODE_AS = new RTM_AREA_CODE("AREA_CODE_AS", 0x8);
  
  public final static RTM_AREA_CODE AREA_CODE_JAPAN = new RTM_AREA_CODE("AREA_CODE_JAPAN", 0x10);
  
  public final static RTM_AREA_CODE AREA_CODE_INDIAN = new RTM_AREA_CODE("AREA_CODE_INDIAN", 0x20);
  
  public final static RTM_AREA_CODE AREA_CODE_GLOBAL = new RTM_AREA_CODE("AREA_CODE_GLOBAL", 0xFFFFFFFF);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * No constant's value equals its array index (index 1 holds 0x2, for example), so every lookup
   * here goes through the scan: 4 finds AREA_CODE_EUR at index 2, and -1 finds AREA_CODE_GLOBAL at
   * index 6. A combined mask such as 0x3 matches no single constant and throws
   * IllegalArgumentException.
   */
  public static RTM_AREA_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RTM_AREA_CODE.class + " with value " + swigValue);
  }

  public RTM_AREA_CODE(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  public RTM_AREA_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RTM_AREA_CODE(String swigName, RTM_AREA_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static RTM_AREA_CODE[] swigValues = { AREA_CODE_CN, AREA_CODE_NA, AREA_CODE_EUR, AREA_CODE_AS, AREA_CODE_JAPAN, AREA_CODE_INDIAN, AREA_CODE_GLOBAL };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
