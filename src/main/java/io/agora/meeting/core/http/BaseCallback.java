/*
 * onResponse decides success or failure from the HTTP status and the body's code together, while
 * onFailure forwards transport errors unchanged.
 */
package io.agora.meeting.core.http;

import com.google.gson.Gson;

import io.agora.meeting.core.exception.RteException;
import io.agora.meeting.core.http.body.resp.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps the backend's {code, msg, data} reply: code 0 on a 2xx reply hands data to success,
 * anything else reaches failure as an RteException with the backend's code and message.
 */
public class BaseCallback<T> implements Callback<BaseResponse<T>> {
    public final SuccessCallback<T> success;
    public final FailureCallback failure;

    public BaseCallback(SuccessCallback<T> success, FailureCallback failure) {
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        BaseResponse<T> body = response.body();
        // HTTP 200 with code 0 calls success; HTTP 200 with another code skips the parse below and
        // fails with that code.
        if (response.isSuccessful() && body != null && body.code == 0) {
            success.onSuccess(body.data);
            return;
        }
        // Retrofit gives a null body for a non-2xx reply, so the error body is parsed as the same
        // envelope; a missing or unparsable one leaves body null.
        if (body == null) {
            try {
                body = new Gson().fromJson(response.errorBody().string(), BaseResponse.class);
            } catch (Exception ignored) {
                // the error body is not the backend's reply: report the HTTP status
            }
        }
        // A null msg becomes the text "null" through String.valueOf; with no envelope, the HTTP
        // code and message are used.
        failure.onFailure(body != null ? new RteException(body.code, String.valueOf(body.msg))
                : new RteException(response.code(), response.message()));
    }

    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        failure.onFailure(t);
    }

    public interface SuccessCallback<T> {
        void onSuccess(T data);
    }

    public interface FailureCallback {
        void onFailure(Throwable error);
    }
}
