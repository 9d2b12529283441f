/*
 * Abstract supplier of the directory paths and device details the SDK asks for, plus static
 * helpers. libraryName is one mutable static shared by every instance, "agora_rtm_sdk" until
 * setLibraryName replaces it. The two swig helpers turn a native int into an enum constant by
 * calling the class's static swigToEnum through reflection.
 */
package io.agora.rtm.internal;

import io.agora.common.Logging;

public abstract class RtmSdkContext {
    public static String libraryName = "agora_rtm_sdk";
    public abstract String getDataDir();
    public abstract String getConfigDir();
    public abstract String getPluginDir();
    public abstract String getDeviceInfo();
    public abstract String getSystemInfo();
    public abstract String getDeviceId();

    public static String getLibraryName() {
        return libraryName;
    }
    public static void setLibraryName(String libraryName) {
        RtmSdkContext.libraryName = libraryName;
    }

    public static @SuppressWarnings("unchecked")
    <T> T swigValueToEnumSafe(int value, Class<T> clazz) {
        // Any failure, such as a class without a static swigToEnum(int), is logged and yields null
        // instead of throwing.
        try {
            final java.lang.reflect.Method method = clazz.getMethod("swigToEnum", int.class);
            return (T) method.invoke(null, value);
        } catch (Exception e) {
            Logging.e("RTM_EXCEPTION", e.getMessage());
        }
        return null;
    }

    /**
     * Returns the constant's toString, or an empty string if lookup fails; for example value 7
     * with ATTRIBUTE_OPERATION_ERR gives "ATTRIBUTE_OPERATION_ERR_TIMEOUT".
     */
    public static String swigValueToStringSafe(int value, Class<?> clazz) {
        try {
            final Object enumValue = swigValueToEnumSafe(value, clazz);
            if(enumValue != null) {
                return enumValue.toString();
            }
        } catch(Exception e) {
            Logging.e("RTM_EXCEPTION", e.getMessage());
        }
        return "";
    }
}
