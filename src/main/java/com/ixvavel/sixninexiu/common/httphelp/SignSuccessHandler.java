/*
 * Passes each successful SignSuccessInfo response to a four-argument lambda, while a failed
 * request calls nothing.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.SignSuccessInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function4;

public final class SignSuccessHandler extends OkHttpJsonResponseHandler<SignSuccessInfo> {
final Function4 callback;

SignSuccessHandler(Function4 callback) {
  this.callback = callback;
}

@Override
public void onSuccess(int statusCode, @Nullable String headers, @Nullable String me2, @Nullable SignSuccessInfo responseString) {
    // The lambda receives status code, bean, me2 and headers in that order. Nothing is filtered,
    // so its checks decide what counts as success.
    if(callback!=null) callback.invoke(statusCode,responseString,me2,headers);
  }

@Override
public void onFailure(int statusCode, @Nullable String error_msg) {
     }
}
