/*
 * Turns a parsed EdgeOnJuniorBean response into one call of the supplied two-argument callback
 * with the gid array and time, and logs every response and every failure under the
 * EdgeOnJuniorView tag.
 */
package com.ixvavel.sixninexiu.common.loveletter;

import com.ixvavel.sixninexiu.bean.EdgeOnJunior;
import com.ixvavel.sixninexiu.bean.EdgeOnJuniorBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;

/**
 * @description 获取 "情书" 状态回调
 */
public final class EdgeOnJuniorCallback extends OkHttpJsonResponseHandler<EdgeOnJuniorBean> {
  /**
   * Receives (gidArr, time) in that order, and is invoked only when both the bean and its inner
   * data are non-null.
   */
  final Function2 callback;

  EdgeOnJuniorCallback(Function2 callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String message, @Nullable EdgeOnJuniorBean data) {
    if (data != null) {
      EdgeOnJunior result = data.getData();
      if (result != null) {
        callback.invoke(result.getGidArr(), result.getTime());
      }
    }

    // Runs even when the callback was skipped, so empty responses still leave a log line.
    LogUtil2.logWithTag("EdgeOnJuniorView", "responseString" + responseString + "--------message" + message);
  }

  @Override
  public void onFailure(int statusCode, @Nullable String errorMsg) {
    LogUtil2.logWithTag("EdgeOnJuniorView", "errorMsg" + errorMsg);
    LogUtil2.logWithTag("EdgeOnJuniorView", "errorMsg" + errorMsg);
  }
}
