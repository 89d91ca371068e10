/*
 * Turns an OkHttp response into onSuccess or onError calls posted to the SixNineClient Handler.
 * onResponse reads the body and asks the subclass's parseBaseResponse for the result envelope,
 * treating null as a failed response. Code 4101 goes to a token check and onError. Any other code
 * has the body parsed into T and delivered by ParsedSuccessTask. Transport failures come through
 * onFailure and become ParsedNetworkErrorTask, with status 500.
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
import com.ixvavel.sixninexiu.login.LoginErrorHandler;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Same flow as OkHttpJsonResponseHandler, but the subclass does the base parse and failures arrive
 * through onError.
 */
public abstract class ParsedResponseHandler<T> implements Callback {
    private static final String LOG_TAG = "JsonHttpRH";

    private Handler handler = SixNineClient.getInstance().getHandler();

    public abstract void onSuccess(final int statusCode, final String json, final String message, T data);

    public abstract void onError(final int statusCode, final String message);

    /**
     * Subclass contract: return null when the body is not a usable envelope, which routes it to
     * ParsedResponseFailedTask. It runs on OkHttp's callback thread outside the try block, so an
     * exception thrown here leaves onResponse instead of being posted.
     */
    public abstract BaseResultInfo parseBaseResponse(String rawJsonData);

    private T parseResponse(String rawJsonData) {
        Object result = null;
        Gson gson = new GsonBuilder().create();
        // T must be fixed to a plain class by a direct subclass. Otherwise the cast throws, and
        // the catch in onResponse posts ParsedResponseErrorTask.
        Class type = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            result = gson.fromJson(rawJsonData, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.e("http", "rawJsonData = " + rawJsonData);
        }
        // On a syntax error the result stays null, and onResponse still posts ParsedSuccessTask
        // with null data.
        return (T) result;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.post(new ParsedNetworkErrorTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response == null) {
            handler.post(new ParsedRequestFailedTask(this));
        }
        // Reading the body consumes it, so the single string feeds both parseBaseResponse and
        // parseResponse.
        String rawJsonData = response.body().string();
        BaseResultInfo baseResultInfo = (TextUtils.isEmpty(rawJsonData) ? null : parseBaseResponse(rawJsonData));
        try {
            if (baseResultInfo == null) {
                handler.post(new ParsedResponseFailedTask(this, response));
            } else {
                // 4101 triggers a token check. onError is posted like the other failures.
                if (baseResultInfo.getCode() == 4101) {
                    LoginErrorHandler handler = new LoginErrorHandler();
                    handler.checkToken();
                    this.handler.post(() -> onError(baseResultInfo.getCode(), "网络连接超时"));
                    AsyncHttpClient.log.e("RRRRRR", "token 过期了!!!!");
                } else {
                    T jsonResponse = parseResponse(rawJsonData);
                    handler.post(new ParsedSuccessTask(this, baseResultInfo, rawJsonData, jsonResponse));
                }

            }
        } catch (final Throwable t) {
            AsyncHttpClient.log.d(LOG_TAG, "parseResponse thrown an problem", t);
            // The original response supplies the HTTP status code that ParsedResponseErrorTask
            // passes to onError.
            handler.post(new ParsedResponseErrorTask(this, response));
        }
    }
}
