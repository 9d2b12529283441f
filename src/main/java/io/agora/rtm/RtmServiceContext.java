/*
 * Service settings; areaCode starts as the global area's native value.
 */
package io.agora.rtm;

import io.agora.rtm.jni.RTM_AREA_CODE;

public class RtmServiceContext {
    public int areaCode = RTM_AREA_CODE.AREA_CODE_GLOBAL.swigValue();
}
