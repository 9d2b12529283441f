package io.agora.rte.internal.server;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A list of SequenceRes entries with total and nextId as received. list is null-checked, but its
 * entries are not.
 */
@Keep
public final class SequenceListRes<T> {
    public final List<SequenceRes<T>> list;
    public final int nextId;
    public final int total;

    public SequenceListRes(int total, int nextId, List<SequenceRes<T>> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.total = total;
        this.nextId = nextId;
        this.list = list;
    }

    public final List<SequenceRes<T>> getList() {
        return this.list;
    }

    public final int getNextId() {
        return this.nextId;
    }

    public final int getTotal() {
        return this.total;
    }
}
