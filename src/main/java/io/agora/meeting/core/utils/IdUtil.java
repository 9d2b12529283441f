package io.agora.meeting.core.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The type Id util.
 */
public final class IdUtil {

    public static final IdUtil INSTANCE = new IdUtil();

    public static final AtomicInteger sRenderNextGeneratedId = new AtomicInteger(1);
    public static final AtomicInteger sMessageNextGeneratedId = new AtomicInteger(1);

    /**
     * Generate render id int.
     *
     * @return the int
     */
    public final int generateRenderId() {
        // Retries until compareAndSet succeeds, so two threads that read the same value never both
        // return it.
        for (; ; ) {
            final int result = sRenderNextGeneratedId.get();
            // Keep ids within 24 bits.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sRenderNextGeneratedId.compareAndSet(result, newValue)) {
                // Returns the value before the increment: the first call yields 1, the call after
                // 0xFFFFFF yields 1 again, and 0 is never returned.
                return result;
            }
        }
    }

    /**
     * Generate message id int.
     *
     * @return the int
     */
    public final int generateMessageId() {
        // Same scheme on its own counter, so render and message ids can be equal numbers.
        for (; ; ) {
            final int result = sMessageNextGeneratedId.get();
            // Keep ids within 24 bits.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sMessageNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
