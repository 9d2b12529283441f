// Stand-in for the RTC SDK's screen-share helper: the callback type the core hands to it.
package io.agora.rtc.ss.utils;

public class SimpleSafeData {
    public interface Callback<T> {
        void run(T t);
    }
}
