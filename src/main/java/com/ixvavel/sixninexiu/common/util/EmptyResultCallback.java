package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler2;

import m.b.a.e_2;

/**
 * Both callbacks ignore the result. Use it where a request needs no follow-up.
 */
public final class EmptyResultCallback extends JsonResponseHandler2<BaseResultInfo> {

    EmptyResultCallback() {}

    @Override
    public void onSuccess(int statusCode, @e_2 String success,
                          @e_2 String msg, @e_2 BaseResultInfo baseResultInfo) {
    }

    @Override
    public void onFailure(int code, @e_2 String failure) {
    }
}
