package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler2;

import m.b.a.e_2;

/**
 * Both success and failure are ignored, so the caller never sees an outcome.
 */
public final class EmptyResultCallback extends JsonResponseHandler2<BaseResultInfo> {
    @Override
    public void onSuccess(int statusCode, @e_2 String headers, @e_2 String rawBody, @e_2 BaseResultInfo result) {
    }

    EmptyResultCallback() {
    }

    @Override
    public void onFailure(int statusCode, @e_2 String errorMsg) {
    }
}
