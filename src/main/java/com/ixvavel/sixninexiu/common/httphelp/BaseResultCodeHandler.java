/*
 * Reports both outcomes of a BaseResultInfo request through one lambda taking a status code and a
 * string. Only that code tells the caller which path ran.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;

public final class BaseResultCodeHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
final Function2 callback;

BaseResultCodeHandler(Function2 callback) {
  this.callback = callback;
}

  @Override
  public void onSuccess(int statusCode, @Nullable String headers, @Nullable String me2, @Nullable BaseResultInfo responseString) {
      // The parsed bean is dropped, and only me2 is passed as the string.
      if(callback!=null) callback.invoke(statusCode,me2);
  }

@Override
public void onFailure(int statusCode, @Nullable String error_msg) {
  if(callback!=null) callback.invoke(statusCode,error_msg);
   }
}
