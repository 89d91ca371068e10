/*
 * Handles a JSON response by dropping both outcomes: successful results and failures are discarded
 * without logging, so the caller learns nothing about how the request ended.
 */
package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

public final class EmptyResultCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String rawBody, @Nullable BaseResultInfo result) {
    }

    EmptyResultCallback() {
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
    }
}
