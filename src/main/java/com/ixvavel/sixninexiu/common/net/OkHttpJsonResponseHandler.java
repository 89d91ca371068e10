/*
 * Base OkHttp callback that parses one JSON reply twice with Gson, first as BaseResultInfo to read
 * the body code and then as the subclass's type argument. It delivers the outcome by posting task
 * objects to the shared client handler. Body code 4101 is the exception: it starts a token check
 * and calls onFailure directly on OkHttp's thread.
 */
package com.ixvavel.sixninexiu.common.net;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that parses the JSON body into {@link BaseResultInfo} and the type argument {@code T},
 * then delivers the result through the client's handler.
 */
public abstract class OkHttpJsonResponseHandler<T> implements Callback {
    private static final String LOG_TAG = "JsonHttpRH";

    private Handler handler = SixNineClient.getInstance().getHandler();

    public abstract void onSuccess(final int statusCode, final String json, final String message, T data);

    public abstract void onFailure(final int statusCode, final String message);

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
        Class<?> tStatisticClass = null;
        try {
            // T is read from the direct superclass's type arguments, so a subclass must name a
            // plain class such as BeautyNumberList; a parameterized argument fails this cast and
            // lands in onResponse's catch.
            tStatisticClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            result = gson.fromJson(rawJsonData, tStatisticClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            LogUtil2.b("http", "rawJsonData = " + rawJsonData + "    entityClass   =  " + tStatisticClass.getSimpleName());
        }
        return (T) result;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A call cancelled by the caller gets no callback at all.
        if(call.isCanceled()){
            return;//主动取消
        }
        handler.post(new NetworkErrorTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response == null) {
            handler.post(new RequestFailedTask(this));
        }
        // string() consumes the body, so it is read once here, and the same text feeds both
        // parses.
        String rawJsonData = response.body().string();
        BaseResultInfo baseResultInfo = (TextUtils.isEmpty(rawJsonData) ? null : parseBaseResponse(rawJsonData));
        try {
            if (baseResultInfo == null) {
                handler.post(new ResponseFailedTask(this, response));
            } else {
                // This branch runs onFailure on OkHttp's background thread rather than through the
                // handler, so overrides must not touch views in this case.
                if (baseResultInfo.getCode() == 4101) {
                    // This local hides the handler field only inside this branch; the else branch
                    // still posts through the field.
                    LoginErrorHandler handler = new LoginErrorHandler();
                    handler.checkToken();
                    onFailure(baseResultInfo.getCode(), "网络连接超时");
                    AsyncHttpClient.log.e("RRRRRR", "token 过期了!!!!");
                } else {
                    T jsonResponse = parseResponse(rawJsonData);
                    handler.post(new SuccessTask(this, baseResultInfo, rawJsonData, jsonResponse));
                }

            }
        } catch (final Throwable t) {
            // Failures in the type lookup, the second parse or the posting are logged and turned
            // into a response error task.
            AsyncHttpClient.log.d(LOG_TAG, "parseResponse thrown an problem", t);
            handler.post(new ResponseErrorTask(this, response));
        }
    }
}
