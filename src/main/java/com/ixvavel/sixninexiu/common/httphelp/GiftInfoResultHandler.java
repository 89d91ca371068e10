/*
 * Splits a GiftInfoResultNew request into two lambdas. Success passes the parsed bean and the
 * headers string. Failure passes the status code and error message.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;

public final class GiftInfoResultHandler extends OkHttpJsonResponseHandler<GiftInfoResultNew> {
final Function2 successCallback;
final Function2 failureCallback;

GiftInfoResultHandler(Function2 successCallback, Function2 failureCallback) {
  this.successCallback = successCallback;
  this.failureCallback = failureCallback;
}

@Override
public void onSuccess(int statusCode, @Nullable String headers, @Nullable String me2, @Nullable GiftInfoResultNew responseString) {
  // No status or null check is made. A non-200 response or a null bean reaches the success lambda,
  // which must handle both.
  if(successCallback!=null) successCallback.invoke(responseString,headers);
  }

@Override
public void onFailure(int statusCode, @Nullable String error_msg) {
      if(failureCallback!=null) failureCallback.invoke(statusCode,error_msg);
  }
}
