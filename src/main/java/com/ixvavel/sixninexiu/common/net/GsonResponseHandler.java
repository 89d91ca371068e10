/*
 * Turns an OkHttp response into typed callbacks. onResponse reads the body as a string and parses
 * it once into BaseResultInfo to get the result code. Unless that code is 4101, it parses the same
 * text again into the subclass's type argument T. Each outcome, including a transport failure
 * reported through onFailure, is wrapped in a Runnable and posted to the Handler from
 * SixNineClient. The subclass's onSuccess and two-argument onFailure therefore run on that
 * Handler's thread, not on OkHttp's callback thread.
 */
package com.ixvavel.sixninexiu.common.net;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class GsonResponseHandler<T> implements Callback {
    private static final String LOG_TAG = "JsonHttpRH";

    /**
     * Read from the SixNineClient singleton when the instance is created, so that singleton must
     * be able to supply a Handler before any subclass is constructed.
     */
    private Handler handler = SixNineClient.getInstance().getHandler();

    public abstract void onSuccess(final int statusCode, final String rawJsonResponse, final T json);

    public abstract void onFailure(final int statusCode, final String rawJsonData);

    /**
     * Returns null when the body cannot be parsed as BaseResultInfo, and onResponse treats null as
     * a failed response. showResultMessage is reached only after a successful parse.
     */
    private BaseResultInfo parseBaseResponse(String rawJsonData) {
        Gson gson = new GsonBuilder().create();

        BaseResultInfo baseResultInfo = null;
        try {
            baseResultInfo = gson.fromJson(rawJsonData, BaseResultInfo.class);
            AppUtils.showResultMessage(baseResultInfo);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return baseResultInfo;
    }

    private T parseResponse(String rawJsonData) {
        Object result = null;
        Gson gson = new GsonBuilder().create();
        // Reads T from the runtime class's generic superclass, so this only works for a direct
        // subclass that fixes T to a plain class, as in new GsonResponseHandler<Foo>() {}. A type
        // argument like List<Foo> is not a Class, and the cast throws.
        Class type = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            result = gson.fromJson(rawJsonData, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.e("http", "rawJsonData = " + e.getMessage());
        }
        return (T) result;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.post(new GsonNetworkErrorRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response == null) {
            handler.post(new RequestFailedRunnable(this));
        }
        // string() consumes the body, so this one string is kept and reused for both parses.
        String rawJsonData = response.body().string();
        BaseResultInfo baseResultInfo = (TextUtils.isEmpty(rawJsonData) ? null : parseBaseResponse(rawJsonData));
        try {
            if (baseResultInfo == null) {
                handler.post(new ResponseFailedRunnable(this, response));
            } else {
                // 4101 triggers a token check. The failure callback is posted like the others.
                if (baseResultInfo.getCode() == 4101) {
                    LoginErrorHandler handler = new LoginErrorHandler();
                    handler.checkToken();
                    this.handler.post(() -> onFailure(baseResultInfo.getCode(), "网络连接超时"));
                    AsyncHttpClient.log.e("RRRRRR", "token 过期了!!!!");
                } else {
                    T jsonResponse = parseResponse(rawJsonData);
                    // Every code other than 4101 reaches this path, non-200 codes included,
                    // carrying both the base info and the parsed T, which is null if the second
                    // parse failed.
                    handler.post(new SuccessRunnable(this, baseResultInfo, rawJsonData, jsonResponse));
                }

            }
        } catch (final Throwable t) {
            // A throw from parseResponse or from posting ends here, such as the ClassCastException
            // from a parameterized T, and is reported with the original response.
            AsyncHttpClient.log.d(LOG_TAG, "parseResponse thrown an problem", t);
            handler.post(new NetworkExceptionRunnable(this, response));
        }
    }
}
