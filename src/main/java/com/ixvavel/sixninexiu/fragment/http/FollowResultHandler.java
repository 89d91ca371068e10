/*
 * Handles a follow request's JSON reply. parseResponse turns the body into a BaseResultInfo with
 * Gson, and onSuccess then passes a code-200 result to the callback or shows a toast for any other
 * code.
 */
package com.ixvavel.sixninexiu.fragment.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class FollowResultHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final Function1 callback;

    final Context context;

    FollowResultHandler(Function1 callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * A network failure does nothing, so the callback is not invoked and no message is shown.
     */
    @Override
    public void onFailure(int i, @Nullable Header[] headers, @Nullable Throwable throwable, @Nullable String rawJsonData, @Nullable BaseResultInfo baseResultInfo) {
    }

    @Override
    public void onSuccess(int i, @Nullable Header[] headers, @Nullable String rawJsonResponse, @Nullable BaseResultInfo baseResultInfo) {
        // A null result, as returned when parsing fails, is ignored without a toast.
        if (baseResultInfo != null) {
            int code = baseResultInfo.getCode();
            // Only code 200 reaches the callback, and the return stops the toast branches from
            // running.
            if (code == 200) {
                this.callback.invoke(baseResultInfo);
                return;
            }
            // Codes 4403, 4404 and 4405 get fixed follow-refused messages, and any other code
            // shows the server's own message.
            if (code == 4403) {
                ToastUtils.showToastWithContext(this.context, "不是主播，无法关注！");
            } else if (code == 4404) {
                ToastUtils.showToastWithContext(this.context, "用户在您的黑名单列表，无法关注！");
            } else if (code == 4405) {
                ToastUtils.showToastWithContext(this.context, "您被对方拉黑了，无法关注！");
            } else {
                ToastUtils.showToastWithContext(this.context, baseResultInfo.getMessage());
            }
        }
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    @Nullable
    protected BaseResultInfo parseResponse(@Nullable String rawJsonData, boolean isFailure) {
        // A new Gson is built on each parse, and the handler keeps no parser between responses.
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
