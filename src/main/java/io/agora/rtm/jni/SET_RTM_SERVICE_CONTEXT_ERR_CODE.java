/*
 * Holds the two outcomes of setting the service context, 0 for success and 1 for failure, as named
 * int-backed constants that can be looked up again by code.
 */
package io.agora.rtm.jni;

public final class SET_RTM_SERVICE_CONTEXT_ERR_CODE {
  
  public final static SET_RTM_SERVICE_CONTEXT_ERR_CODE SET_RTM_SERVICE_CONTEXT_ERR_OK = new SET_RTM_SERVICE_CONTEXT_ERR_CODE("SET_RTM_SERVICE_CONTEXT_ERR_OK", 0);
  
  public final static SET_RTM_SERVICE_CONTEXT_ERR_CODE SET_RTM_SERVICE_CONTEXT_ERR_FAILURE = new SET_RTM_SERVICE_CONTEXT_ERR_CODE("SET_RTM_SERVICE_CONTEXT_ERR_FAILURE", 1);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Both codes sit at their own index, so 0 and 1 return from the first check. Any other code,
   * such as 2 or -1, ends in IllegalArgumentException rather than in the error hook that the token
   * and upload code enums use.
   */
  public static SET_RTM_SERVICE_CONTEXT_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + SET_RTM_SERVICE_CONTEXT_ERR_CODE.class + " with value " + swigValue);
  }

  public SET_RTM_SERVICE_CONTEXT_ERR_CODE(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  /**
   * Sets swigNext to one past the given value, so after SET_RTM_SERVICE_CONTEXT_ERR_FAILURE is
   * built it reads 2, until the field's own initializer below resets it to 0.
   */
  public SET_RTM_SERVICE_CONTEXT_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public SET_RTM_SERVICE_CONTEXT_ERR_CODE(String swigName, SET_RTM_SERVICE_CONTEXT_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Slot order must match the codes for the direct lookup in swigToEnum to hit.
   */
  public static SET_RTM_SERVICE_CONTEXT_ERR_CODE[] swigValues = { SET_RTM_SERVICE_CONTEXT_ERR_OK, SET_RTM_SERVICE_CONTEXT_ERR_FAILURE };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
