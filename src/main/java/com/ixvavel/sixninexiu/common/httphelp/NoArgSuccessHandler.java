/*
 * Runs a no-argument lambda when a BaseResultInfo request succeeds with status 200; other statuses
 * and failures run nothing.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

public final class NoArgSuccessHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
final Function0 callback;

NoArgSuccessHandler(Function0 callback) {
  this.callback = callback;
}

@Override
public void onSuccess(int statusCode,@Nullable String headers,@Nullable String me2, @Nullable BaseResultInfo responseString) {
// The bean is not inspected, so the HTTP status alone decides whether the lambda runs.
if(statusCode==200) {if(callback!=null) callback.invoke();}
  }

@Override
public void onFailure(int statusCode, @Nullable String error_msg) {

   }
}
