package io.agora.rte.internal.server;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

/**
 * Envelope with a typed payload. data is never null-checked and may be null.
 */
@Keep
public final class ObjectResponseBody<T> extends ResponseBody {
    public final T data;

    public ObjectResponseBody(int code, String msg, Long timeStamp, T data) {
        super(code, msg, timeStamp);
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.data = data;
    }

    public final T getData() {
        return this.data;
    }
}
