package io.agora.rte.internal.server;

import io.agora.rte.annotation.Keep;

import j.p.c.j_2;

/**
 * Envelope with a typed payload. data is never passed to j_2.c and may be null.
 */
@Keep
public final class ObjectResponseBody<T> extends ResponseBody {
    public final T data;

    public ObjectResponseBody(int code, String msg, Long timeStamp, T data) {
        j_2.c(msg, "msg");
        super(code, msg, timeStamp);
        this.data = data;
    }

    public final T getData() {
        return this.data;
    }
}
