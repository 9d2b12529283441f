/*
 * Carries one page of a paged sync of users and streams: the page's list and count, the overall
 * total, a step number, a finished flag, and the nextId and nextTs values.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Keep
public final class CMDSyncUserStreamRes {
    public final int count;
    public final List<CmdSyncUserRes> list;

    public final String getNextId() {
        return this.nextId;
    }

    public final String nextId;

    public final long getNextTs() {
        return this.nextTs;
    }

    public final long nextTs;

    public final int getStep() {
        return this.step;
    }

    public final int step;

    public final int getTotal() {
        return this.total;
    }

    public final int total;

    /**
     * Returns the flag as the int it was stored as, not as a boolean; the class gives no meaning
     * to particular values.
     */
    public final int isFinished() {
        return this.isFinished;
    }

    public final int isFinished;

    public CMDSyncUserStreamRes(int step, int isFinished, int count, int total, String nextId, long nextTs, List<CmdSyncUserRes> list) {
        // Only nextId is checked, so list may be null and callers of getList() cannot assume a
        // list is present.
        Intrinsics.checkNotNullParameter(nextId, "nextId");
        this.step = step;
        this.isFinished = isFinished;
        this.count = count;
        this.total = total;
        this.nextId = nextId;
        this.nextTs = nextTs;
        this.list = list;
    }

    public final List<CmdSyncUserRes> getList() {
        return this.list;
    }

    public final int getCount() {
        return this.count;
    }
}
