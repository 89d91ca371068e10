/*
 * Routes an MBLive3V3DataInfo response to two lambdas. The success lambda gets the bean and the
 * headers string, and the failure lambda gets the status code and error message.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.MBLive3V3DataInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;

public final class MBLive3V3DataHandler extends OkHttpJsonResponseHandler<MBLive3V3DataInfo> {
final Function2 successCallback;
final Function2 failureCallback;

MBLive3V3DataHandler(Function2 successCallback, Function2 failureCallback) {
  this.successCallback = successCallback;
  this.failureCallback = failureCallback;
}

@Override
public void onSuccess(int statusCode, @Nullable String headers, @Nullable String me2, @Nullable MBLive3V3DataInfo responseString) {
// The status code is not passed or checked, so the lambda only sees the bean, which may be null,
// and the text.
if(successCallback!=null) successCallback.invoke(responseString,headers);
  }

@Override
public void onFailure(int statusCode, @Nullable String error_msg) {
      if(failureCallback!=null) failureCallback.invoke(statusCode,error_msg);
  }
}
