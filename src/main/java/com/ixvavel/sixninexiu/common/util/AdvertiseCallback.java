/*
 * Adapts an OkHttp JSON response handler to two Kotlin function callbacks for advertising results.
 * A parsed result with status 200 goes to the success function. Any other status, a null result or
 * a transport failure goes to the optional failure function, with the status code and the raw
 * JSON.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;

import androidx.annotation.Nullable;

/**
 * [广告数据请求回调]
 */
public final class AdvertiseCallback extends OkHttpJsonResponseHandler<AdvertiseResultInfo> {

    final Function1 onSuccessCallback;
    final kotlin.jvm.functions.Function2 onFailureCallback;

    /**
     * [初始化广告请求回调处理器]
     *
     * @param onSuccessCallback 成功回调（接收广告结果）
     * @param onFailureCallback 失败回调（接收状态码和消息，可为空）
     */
    AdvertiseCallback(Function1 onSuccessCallback, kotlin.jvm.functions.Function2 onFailureCallback) {
        this.onSuccessCallback = onSuccessCallback;
        this.onFailureCallback = onFailureCallback;
    }


    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String rawJsonResponse, @Nullable AdvertiseResultInfo response) {
        // Both conditions must hold for success: status 200 with a null body fails, and so does
        // status 204 with a body.
        if ((statusCode != 200) || response == null) {
            kotlin.jvm.functions.Function2 func2 = this.onFailureCallback;
            // The failure function may be null; failures are then dropped without notice.
            if (func2 != null)
                func2.invoke(statusCode, rawJsonResponse);
            return;
        }
        // The success function is called without a null check, so it must be supplied.
        onSuccessCallback.invoke(response);
    }

    @Override
    public void onFailure(int statusCode, @Nullable String rawJsonResponse) {
        kotlin.jvm.functions.Function2 func2 = this.onFailureCallback;
        if (func2 != null)
            func2.invoke(statusCode, rawJsonResponse);
    }
}
