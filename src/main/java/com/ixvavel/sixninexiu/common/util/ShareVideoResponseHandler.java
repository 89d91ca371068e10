/*
 * Fetches share data for a video and, when the parsed result carries code 200, hands its data and
 * the chosen share type to SocialShareHelper for the given activity. Other results do nothing, and
 * network failures only log a message.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.ShareVideoResult;

import cz.msebera.android.httpclient.Header;

class ShareVideoResponseHandler
    extends BaseJsonHttpResponseHandler<ShareVideoResult> {

  ShareVideoResponseHandler(
      ShareVideoHelper ownerObject,
      Activity activity,
      int typeType) {
    owner = ownerObject;
    this.activity = activity;
    type = typeType;
  }

  private final ShareVideoHelper owner;
  private final Activity activity;
  private final int type;

  @Override
  public void onSuccess(
      int statusCode,
      Header[] headers,
      String rawJsonResponse,
      ShareVideoResult response) {
    if (response != null && response.getCode() == 200) {
      SocialShareHelper
          .shareVideoByType(activity, type,
              response.getData());
    }
  }

  /**
   * Successful and failed bodies are parsed the same way, since isFailure is not consulted.
   */
  @Override
  protected ShareVideoResult parseResponse(
      String rawJsonData,
      boolean isFailure) throws Throwable {
    Gson gson = new GsonBuilder().create();
    ShareVideoResult shareVideoResult;
    try {
      shareVideoResult =
          gson.fromJson(rawJsonData,
              ShareVideoResult.class);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
      shareVideoResult = null;
    }
    return shareVideoResult;
  }

  @Override
  public void onFailure(
      int statusCode,
      Header[] headers,
      Throwable throwable,
      String rawJsonData,
      ShareVideoResult response) {
    AppUtils
        .logMessage("网络异常，获取分享数据失败");
  }
}
