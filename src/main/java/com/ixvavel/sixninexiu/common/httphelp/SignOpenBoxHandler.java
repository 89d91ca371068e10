/*
 * Forwards each successful SignOpenBoxInfo response to a four-argument lambda; failures are not
 * reported.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.SignOpenBoxInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function4;

public final class SignOpenBoxHandler extends OkHttpJsonResponseHandler<SignOpenBoxInfo> {
final Function4 callback;

SignOpenBoxHandler(Function4 callback) {
  this.callback = callback;
}

@Override
public void onSuccess(int statusCode, @Nullable String headers, @Nullable String me2, @Nullable SignOpenBoxInfo responseString) {
    // Order is status code, bean, me2, headers, with no status check. The lambda must reject
    // non-200 codes or a null bean itself.
    if(callback!=null) callback.invoke(statusCode,responseString,me2,headers);
  }

@Override
public void onFailure(int statusCode, @Nullable String error_msg) {
     }
}
