/*
 * Relays each successful BaseResultInfo response to one four-argument lambda, with failures left
 * silent.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function4;

public final class BaseResultReplyHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
final Function4 callback;

BaseResultReplyHandler(Function4 callback) {
  this.callback = callback;
}

@Override
public void onSuccess(int statusCode, @Nullable String headers, @Nullable String me2, @Nullable BaseResultInfo responseString) {
    // Arguments are status code, bean, me2, headers. The status is not checked here, so validation
    // is left to the lambda.
    if(callback!=null) callback.invoke(statusCode,responseString,me2,headers);
  }

@Override
public void onFailure(int statusCode, @Nullable String error_msg) {
     }
}
