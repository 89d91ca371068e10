package com.ixvavel.sixninexiu.common.net;

import android.os.Handler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that hands the raw body to onSuccess and then calls onFinish, both posted through
 * the client's handler. A failed or cancelled call only reaches onFinish.
 */
public class HttpResponseHandler implements Callback {

    private final Handler handler = SixNineClient.getInstance().getHandler();

    public void onSuccess(Object obj) {
    }

    public void onFinish() {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFinish();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String body = response.body() == null ? null : response.body().string();
        handler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(body);
                onFinish();
            }
        });
    }
}
