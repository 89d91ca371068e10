/*
 * Re-parses the raw content string of each success response into a UserRewardInfo with a new Gson
 * instance, ignoring the info argument, and hands that object and the raw text to a two-argument
 * success lambda; onFailure passes code and message to a failure lambda, and each lambda is called
 * only when not null.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.UserRewardInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

public final class UserRewardParsedCallback extends OkHttpJsonResponseHandler<UserRewardInfo> {
    final Function2 successCallback;
    final Function2 failureCallback;

    UserRewardParsedCallback(Function2 successCallback, Function2 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String status, @Nullable UserRewardInfo info) {
        // Stays null if parsing throws, so the lambda then gets null alongside the raw text.
        UserRewardInfo userRewardInfo = null;
        Gson gson = new GsonBuilder().create();
        try{
            // Gson returns null for null content and throws JsonSyntaxException on malformed JSON;
            // the catch below handles only that exception type.
            userRewardInfo = gson.fromJson(content, UserRewardInfo.class);
        }catch (JsonSyntaxException e){
            // After printing the trace, execution falls through so the success lambda is still
            // called.
            e.printStackTrace();
        }
        if (successCallback!=null){
            successCallback.invoke(userRewardInfo,content);
        }
    }

    @Override
    public void onFailure(int code, @Nullable String error_string) {
        if (failureCallback!=null){
            failureCallback.invoke(code,error_string);
        }
    }
}
