/*
 * Plain public fields, where T is whatever answer type a service declares.
 */
package io.agora.meeting.core.http.body.resp;

/**
 * Every reply of the meeting backend: code 0 is success, data is the answer.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
