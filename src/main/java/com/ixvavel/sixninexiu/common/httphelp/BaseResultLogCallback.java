/*
 * Handles a BaseResultInfo response without reporting to any caller. It takes no callbacks, and
 * neither success nor failure has an observable effect beyond reading the result code.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

public final class BaseResultLogCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {

    BaseResultLogCallback() {
    }

    @Override
    public void onSuccess(int code, @Nullable String responseString, @Nullable String requestUrl, @Nullable BaseResultInfo resultInfo) {
        if (resultInfo != null) {
            resultInfo.getCode();
        }
    }

    @Override
    public void onFailure(int code, @Nullable String responseString) {
    }
}
