/*
 * Stand-in for okhttputils' RequestCall (see OkHttpUtils): runs the request on okhttp's threads
 * and hands the parsed result or the error to the callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        // okhttputils calls onBefore at once on the calling thread and accepts a null callback;
        // this stub posts onBefore to the handler and needs a callback.
        delivery.post(() -> callback.onBefore(request));
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response body = response) {
                    if (!body.isSuccessful()) {
                        fail(call, new IOException("request failed, response's code is : " + body.code()));
                        return;
                    }
                    Object result = callback.parseNetworkResponse(body);
                    delivery.post(() -> {
                        callback.onResponse(result);
                        callback.onAfter();
                    });
                } catch (Exception e) {
                    fail(call, e);
                }
            }

            private void fail(Call call, Exception e) {
                delivery.post(() -> {
                    callback.onError(call, e);
                    callback.onAfter();
                });
            }
        });
    }
}
