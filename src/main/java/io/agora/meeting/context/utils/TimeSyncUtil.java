/*
 * Stores the offset from the local clock to a remote timestamp and adds it to local time when
 * read.
 */
package io.agora.meeting.context.utils;

public final class TimeSyncUtil {
    public static long timestampDiff = 0;
    public static final TimeSyncUtil INSTANCE = new TimeSyncUtil();

    public synchronized final long getSyncCurrentTimeMillis(){
        return System.currentTimeMillis() + timestampDiff;
    }

    public synchronized final void syncLocalTimestamp(long remoteTd){
        // A zero or negative remote time leaves the previous offset in place; for example, remote
        // 1000 with local 400 sets the offset to 600.
        if(remoteTd > 0L){
            timestampDiff = remoteTd - System.currentTimeMillis();
        }
    }
}
