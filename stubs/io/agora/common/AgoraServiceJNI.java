/*
 * Stand-in for the natives of the messaging SDK's native library that io.agora.common names: a
 * native long long, kept here in a table of plain Java cells by a made-up address.
 */
package io.agora.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class AgoraServiceJNI {
    private static final Map<Long, long[]> cells = new ConcurrentHashMap<>();
    private static final AtomicLong nextAddress = new AtomicLong(1);

    public static long newLongLongPointer() {
        long address = nextAddress.getAndIncrement();
        cells.put(address, new long[1]);
        return address;
    }

    public static void deleteLongLongPointer(long address) {
        cells.remove(address);
    }

    public static long dereferenceLongLongPointer(long address) {
        // Nothing in this stub writes a cell, so this gives 0 for any live address.
        return cells.get(address)[0];
    }
}
