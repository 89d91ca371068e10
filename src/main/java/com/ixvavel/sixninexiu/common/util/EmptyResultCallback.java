/*
 * Discards the reply to a JSON request: the success and failure callbacks both have empty bodies,
 * so neither a parsed BaseResultInfo nor an error code reaches anyone.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import androidx.annotation.Nullable;

public final class EmptyResultCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {

    EmptyResultCallback() {}

    @Override
    public void onSuccess(int statusCode, @Nullable String success,
                          @Nullable String msg, @Nullable BaseResultInfo baseResultInfo) {
    }

    @Override
    public void onFailure(int code, @Nullable String failure) {
    }
}
