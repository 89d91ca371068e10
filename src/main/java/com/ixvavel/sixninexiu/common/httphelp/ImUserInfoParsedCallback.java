/*
 * Re-parses the raw content string of each success response into an IMUserInfoBean with a new Gson
 * instance, ignoring the info argument, then hands that object and the raw text to a two-argument
 * success lambda; onFailure passes code and message to a failure lambda, and either lambda may be
 * null.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.IMUserInfoBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

/**
 * 在成功中统一解析成数据模型
 */
public final class ImUserInfoParsedCallback extends OkHttpJsonResponseHandler<IMUserInfoBean> {
    final Function2 successCallback;
    final Function2 failureCallback;

    ImUserInfoParsedCallback(Function2 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable IMUserInfoBean info) {
        // Stays null if parsing throws, so the lambda then receives null with the raw text.
        IMUserInfoBean imUserInfoBean = null;
        Gson gson = new GsonBuilder().create();
        try{
            // Gson returns null for null content and throws JsonSyntaxException on malformed JSON,
            // which is caught below.
            imUserInfoBean = gson.fromJson(content, IMUserInfoBean.class);
        }catch (JsonSyntaxException e){
             // Only the stack trace is printed; the success lambda still runs afterwards.
             e.printStackTrace();
        }
        if (successCallback!=null){
            successCallback.invoke(imUserInfoBean,content);
        }
    }

    @Override
    public void onFailure(int code, @Nullable String error_string) {
        if (failureCallback!=null){
            failureCallback.invoke(code,error_string);
        }
    }
}
