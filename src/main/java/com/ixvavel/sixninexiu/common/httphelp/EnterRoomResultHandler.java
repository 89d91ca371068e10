/*
 * Handles an enter-room response. On success it parses the headers string itself with Gson into an
 * EnterRoomResultInfo. It then passes that object and the raw string to the success lambda. On
 * failure it passes the status code and error message to the failure lambda.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;

public final class EnterRoomResultHandler extends OkHttpJsonResponseHandler<EnterRoomResultInfo> {
final Function2 successCallback;
final Function2 failureCallback;

EnterRoomResultHandler(Function2 successCallback, Function2 failureCallback) {
  this.successCallback = successCallback;
  this.failureCallback = failureCallback;
}

@Override
public void onSuccess(int statusCode, @Nullable String headers, @Nullable String me2, @Nullable EnterRoomResultInfo responseString) {
    LogUtil2.log("打印进房"+ headers);
    Gson gson= new GsonBuilder().create();
    EnterRoomResultInfo enterRoomResultInfo=null;
    try {
      // The bean already given as responseString is ignored. A parse error is printed and leaves
      // the result null. The success lambda still runs, then with null and the raw text.
      enterRoomResultInfo = gson.fromJson(headers, EnterRoomResultInfo.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if(successCallback!=null) successCallback.invoke(enterRoomResultInfo,headers);
    }

@Override
public void onFailure(int statusCode, @Nullable String error_msg) {
    if(failureCallback!=null) failureCallback.invoke(statusCode,error_msg);
   }
}
