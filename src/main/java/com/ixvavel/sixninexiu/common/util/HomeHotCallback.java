/*
 * Handles the home hot-feed response with three outcomes. A 200 with data is cached through
 * HomeHotHelper and passed to the success callback. Status 5201 is turned into a BanUniversalBean
 * and passed to the failure callback. Anything else, including a transport failure, falls back to
 * the last cached data and reports failure with a null bean only when no cache exists.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.json.JSONObject;

public final class HomeHotCallback
    extends OkHttpJsonResponseHandler<MoreTypeResultInfo> {

  HomeHotCallback(
      final Function1 onSuccessCallback,
      final Function3 onFailureCallback) {
    successCallback = onSuccessCallback;
    failureCallback = onFailureCallback;
  }

  private final Function1 successCallback;
  private final Function3 failureCallback;

  @Override
  public void onSuccess(
      final int statusCode,
      final String headers,
      final String errorResponse,
      final MoreTypeResultInfo moreTypeResultInfo) {
    LogUtil2.log("HomeHotHelper",
        "statusCode : " + statusCode
            + " , errorMsg : " + errorResponse);
    if (statusCode == 200
        && moreTypeResultInfo != null
        && moreTypeResultInfo.getData() != null) {
      HomeHotHelper.INSTANCE
          .cacheHomeData(moreTypeResultInfo);
      successCallback.invoke(moreTypeResultInfo);
      return;
    }
    // The headers string is parsed as a JSON object whose "data" member holds the ban details.
    if (statusCode == 5201 &&
        headers != null) {
      BanUniversalBean banUniversalBean =
          new BanUniversalBean();
      try {
        JSONObject jsonObject =
            new JSONObject(headers);
        jsonObject = jsonObject.optJSONObject("data");
        if (jsonObject != null) {
          // An is_register value of 1 maps to type 3; any other or missing value maps to type 1.
          banUniversalBean.setType(
              jsonObject.optInt("is_register", 0) == 1 ?
                  3 :
                  1);
          banUniversalBean.setBanReason(
              jsonObject.optString("msg"));
          banUniversalBean.setBeatyNumber(
              jsonObject.optString("accountid"));
          banUniversalBean.setNickName(
              jsonObject.optString("nickname"));
          banUniversalBean.setUid(
              jsonObject.optString("uid"));
          banUniversalBean.setUnBlockTime(
              jsonObject.optString("removeTm"));
        }
      } catch (Exception e) {
        String errMsg = e.getMessage();
        errMsg = errMsg == null ? "parse error" :
            errMsg;
        LogUtil2.log("HomeHotHelper", errMsg);
        return;
      } finally {
        if (failureCallback != null) {
          failureCallback
              .invoke(statusCode,
                  errorResponse, banUniversalBean);
        }
      }
      return;
    }
    // Any other status is treated like a failure: cached data, if present, still goes to the
    // success callback.
    final MoreTypeResultInfo mm = HomeHotHelper.INSTANCE
        .readCachedMainData();
    if (mm != null) {
      successCallback.invoke(mm);
    } else {
      if (failureCallback != null) {
        failureCallback.invoke(statusCode,
            errorResponse, null);
      }
    }
  }

  @Override
  public void onFailure(
      final int statusCode,
      final String errorResponse) {
    LogUtil2.log("HomeHotHelper",
        "statusCode : " + statusCode
            + " , errorMsg : " + errorResponse);
    // Uses the same cache fallback as an unexpected status in onSuccess.
    final MoreTypeResultInfo mm = HomeHotHelper.INSTANCE
        .readCachedMainData();
    if (mm != null) {
      successCallback.invoke(mm);
    } else {
      if (failureCallback != null) {
        failureCallback.invoke(statusCode,
            errorResponse, null);
      }
    }
  }
}
