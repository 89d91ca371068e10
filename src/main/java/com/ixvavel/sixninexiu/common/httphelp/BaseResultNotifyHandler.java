/*
 * Passes every successful BaseResultInfo response on to a four-argument lambda; failed requests
 * produce no call.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function4;

public final class BaseResultNotifyHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
final Function4 callback;

BaseResultNotifyHandler(Function4 callback) {
  this.callback = callback;
}

@Override
public void onSuccess(int statusCode, @Nullable String headers, @Nullable String me2, @Nullable BaseResultInfo responseString) {
    // The lambda gets status code, bean, me2 and headers in that order, unfiltered, and must
    // handle a null bean or an error status.
    if(callback!=null) callback.invoke(statusCode,responseString,me2,headers);
  }

@Override
public void onFailure(int statusCode, @Nullable String error_msg) {
     }
}
