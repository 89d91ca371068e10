/*
 * Adapts an AdvertByPositionBean response to two Kotlin lambdas. The success lambda receives the
 * bean's data list. The failure lambda runs on every other outcome, including a failed request.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.AdvertByPositionBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdvertListHandler extends OkHttpJsonResponseHandler<AdvertByPositionBean> {
final Function1 successCallback;
final Function0 failureCallback;

AdvertListHandler(Function1 successCallback, Function0 failureCallback) {
  this.successCallback = successCallback;
  this.failureCallback = failureCallback;
}

@Override
public void onSuccess(int statusCode, @Nullable String headers, @Nullable String me2, @Nullable AdvertByPositionBean responseString) {
// Success needs status 200, a non-null bean and a non-empty data list. A 200 with an empty or null
// list falls through to the failure lambda, so the caller never gets an empty list.
if(statusCode==200&&responseString!=null){
  if(responseString.getData()!=null&&!responseString.getData().isEmpty()){
  if(successCallback!=null) successCallback.invoke(responseString.getData());
    return; }
  }
  if(failureCallback!=null) failureCallback.invoke();
  }

@Override
public void onFailure(int statusCode, @Nullable String error_msg) {
   if(failureCallback!=null) failureCallback.invoke();
   }
}
