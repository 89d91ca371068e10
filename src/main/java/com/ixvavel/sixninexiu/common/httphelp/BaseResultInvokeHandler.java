/*
 * Hands each successful BaseResultInfo response to a four-argument lambda and ignores failures.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function4;

public final class BaseResultInvokeHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
final Function4 callback;

BaseResultInvokeHandler(Function4 callback) {
  this.callback = callback;
}

@Override
public void onSuccess(int statusCode, @Nullable String headers, @Nullable String me2, @Nullable BaseResultInfo responseString) {
    // Order is status code, bean, me2, headers. Nothing is checked first, so the lambda must test
    // the status and a possibly null bean itself.
    if(callback!=null) callback.invoke(statusCode,responseString,me2,headers);
  }

@Override
public void onFailure(int statusCode, @Nullable  String error_msg) {
     }
}
