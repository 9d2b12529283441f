/*
 * Base server envelope of status code, message and timestamp, all final and unchecked here. The
 * services' Call<ResponseBody> types resolve to this class, since it shares their package and no
 * other class of that name is imported.
 */
package io.agora.rte.internal.server;

import io.agora.rte.annotation.Keep;

@Keep
public class ResponseBody {
    public final int code;
    public final String msg;
    public final Long timeStamp;

    public ResponseBody(int code, String msg, Long timeStamp) {
        this.code = code;
        this.msg = msg;
        this.timeStamp = timeStamp;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final Long getTimeStamp() {
        return this.timeStamp;
    }
}
