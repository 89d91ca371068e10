package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler2;

import kotlin.jvm.a.l_2;

import m.b.a.e_2;

/**
 * [广告数据请求回调]
 */
public final class AdvertiseCallback extends JsonResponseHandler2<AdvertiseResultInfo> {

    /**
     * Both callbacks are Kotlin function objects. The failure callback may be null and is then
     * skipped.
     */
    final l_2 onSuccessCallback;
    final kotlin.jvm.a.p onFailureCallback;

    /**
     * [初始化广告请求回调处理器]
     *
     * @param onSuccessCallback 成功回调（接收广告结果）
     * @param onFailureCallback 失败回调（接收状态码和消息，可为空）
     */
    AdvertiseCallback(l_2 onSuccessCallback, kotlin.jvm.a.p onFailureCallback) {
        this.onSuccessCallback = onSuccessCallback;
        this.onFailureCallback = onFailureCallback;
    }


    @Override
    public void onSuccess(int statusCode, @e_2 String headers, @e_2 String rawJsonResponse, @e_2 AdvertiseResultInfo response) {
        // A non-200 status or a null body counts as failure, so onSuccessCallback only ever gets a
        // non-null result with status 200.
        if ((statusCode != 200) || response == null) {
            kotlin.jvm.a.p func2 = this.onFailureCallback;
            if (func2 != null)
                func2.invoke(statusCode, rawJsonResponse);
            return;
        }
        // onSuccessCallback must not be null.
        onSuccessCallback.invoke(response);
    }

    @Override
    public void onFailure(int statusCode, @e_2 String rawJsonResponse) {
        kotlin.jvm.a.p func2 = this.onFailureCallback;
        if (func2 != null)
            func2.invoke(statusCode, rawJsonResponse);
    }
}
