package com.ixvavel.sixninexiu.common.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil3;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpStatus;

import java.lang.reflect.ParameterizedType;

/**
 * Subclasses must bind T to a concrete class, because parseResponse reads T from the generic
 * superclass. If the cast there fails, the request is reported as a network error.
 */
public abstract class JsonResponseHandler<T> extends TextHttpResponseHandler {

    /**
     * Json parse Log TAG
     */
    private static final String LOG_TAG = "JsonHttpRH";

    /**
     * Creates a new JsonResponseHandler with default charset "UTF-8"
     */
    public JsonResponseHandler() {
        this(DEFAULT_CHARSET);
    }

    /**
     * Creates a new JsonResponseHandler with given JSON field encoding
     *
     * @param encoding alternative encoding
     */
    public JsonResponseHandler(String encoding) {
        super(encoding);
    }

    /**
     * Parses the common result wrapper of a response.
     *
     * @param response response string to be parsed
     * @return parsed result, null on error
     */
    final BaseResultInfo parseBaseResponse(String response) {
        Gson gson = new GsonBuilder().create();
        BaseResultInfo jsonObj = null;
        try {
            jsonObj = gson.fromJson(response, BaseResultInfo.class);
            // Every parsed wrapper is passed to AppUtils.showResultMessage before it is returned.
            AppUtils.showResultMessage(jsonObj);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            jsonObj = null;
        }
        return jsonObj;
    }

    /**
     * Parses the response into the generic type of the subclass.
     *
     * @param response response string to be parsed
     */
    final T parseResponse(String response) {
        Gson gson = new GsonBuilder().create();
        T jsonObj = null;
        try {
            // Takes the first type argument declared on the subclass's direct superclass.
            Class type = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            jsonObj = (T) gson.fromJson(response, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Handles failure and post fail runnable to fail message queue
     */
    @Override
    public final void onFailure(final int statusCode, final Header[] headers, final String
            responseString, final Throwable throwable) {
        Runnable runnable = new FailureDispatchRunnable(JsonResponseHandler.this, statusCode,
                responseString);
        // Unless synchronous mode or a pool thread is in use, each failure starts a new thread.
        // Otherwise it runs inline on the calling thread.
        if (!getUseSynchronousMode() && !getUsePoolThread()) {
            new Thread(runnable).start();
        } else {
            // In synchronous mode everything should be run on one thread
            runnable.run();
        }
    }

    /**
     * Handles success and parses the response off the main thread
     */
    @Override
    public final void onSuccess(final int statusCode, final Header[] headers, final String
            responseString) {
        LogUtil3.log(new Object[]{statusCode + "----" + responseString});
        // A 204 has no body to parse, so it is reported as a failure.
        if (statusCode != HttpStatus.SC_NO_CONTENT) {
            Runnable runnable = new ResponseDispatchRunnable(JsonResponseHandler.this, responseString,statusCode);
            if (!getUseSynchronousMode() && !getUsePoolThread()) {
                new Thread(runnable).start();
            } else {
                // In synchronous mode everything should be run on one thread
                runnable.run();
            }
        } else {
            // Calls the abstract onFailure on the current thread without posting it.
            onFailure(statusCode, "网络错误");
        }
    }

    public abstract void onSuccess(int statusCode, String message, T object);

    public abstract void onFailure(int statusCode, String errorResponse);

    /**
     * The dispatch runnables of this package post their results through here.
     */
    @Override
    protected void postRunnable(Runnable runnable) {
        super.postRunnable(runnable);
    }

}
