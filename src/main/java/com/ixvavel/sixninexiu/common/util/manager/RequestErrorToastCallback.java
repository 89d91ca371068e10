/*
 * Fire-and-forget handler that only informs the user. When the parsed body has a non-empty
 * message, it toasts that message whatever the code. On transport failure it toasts a fixed retry
 * prompt. No result is handed to any caller.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class RequestErrorToastCallback extends GsonResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi owner;

    RequestErrorToastCallback(ZalvoTiaRequestApi owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, BaseResultInfo result) {
        if (result != null) {
            result.getCode();
            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtils.showToast(result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        ToastUtils.showToast("请求失败！请重试");
    }
}
