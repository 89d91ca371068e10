/*
 * Forwards a SignManager request's outcome to an optional SignRepeatCallback: success passes the
 * raw response text, and failure reports without details. Because parseResponse returns null, the
 * typed Integer result is always null and only the raw string carries data.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class IntegerResponseHandler extends BaseJsonHttpResponseHandler<Integer> {
  final SignManager outer;
  final SignManager.SignRepeatCallback callback;

  IntegerResponseHandler(SignManager signManager, SignManager.SignRepeatCallback callback) {
    super();
    this.outer = signManager;
    this.callback = callback;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString, Integer errorResponse) {
      // With no callback, both outcomes are dropped.
      if (this.callback != null) {
          this.callback.onSuccess(responseString);
      }
    }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, Integer errorResponse) {
    if(this.callback != null) {
      this.callback.onFailure();
    }
  }

  @Override
  protected Integer parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
    return null;
  }
}
