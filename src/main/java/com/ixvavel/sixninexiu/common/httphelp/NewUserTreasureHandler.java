/*
 * Handles a new-user treasure response. On status 200 it reads the data object from the headers
 * JSON text. It converts that object with Gson into a NewUserInteractionTreasureBean for the
 * lambda. Any other status, or a failed request, shows a toast instead.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.NewUserInteractionTreasureBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

public final class NewUserTreasureHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
  final Function1 callback;

  NewUserTreasureHandler(Function1 callback) {
    this.callback = callback;
  }

@Override
public void onSuccess(int statusCode, @Nullable String headers, @Nullable String me2, @Nullable BaseResultInfo responseString) {
  try {
  if (statusCode == 200) {
    // Malformed headers text throws JSONException here, and the catch below passes it on unwrapped
    // to whoever called onSuccess.
    JSONObject obj=new JSONObject(headers);
    JSONObject jsonObject = obj.optJSONObject("data");
    // A missing data object or a null lambda means nothing is called and no toast appears.
    if(callback!=null && jsonObject!=null) callback.invoke(new Gson().fromJson(jsonObject.toString(), NewUserInteractionTreasureBean.class));
  }
  else  { ToastUtils2.showToast(responseString==null?null:responseString.getMessage()); }
  } catch (JSONException e) {
    // rethrow never returns normally, so this outer throw is not reached. It only lets the catch
    // block end without a return value.
    throw NewUserTreasureHandler.<RuntimeException>rethrow(e);
  }
}

  @Override
  public void onFailure(int statusCode, @Nullable String error_msg) {
    // The failure message is shown directly; no lambda is called on this path.
    ToastUtils2.showToast(error_msg);

  }

  // Rethrows a checked exception unchanged, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
