/*
 * Handles the reply of a CarouselController request. parseResponse turns the raw body into a
 * BaseResultInfo with Gson, then onSuccess logs the raw body under the controller's log tag and
 * decides whether to toast. Transport failures show nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import cz.msebera.android.httpclient.Header;

/**
 * 通用请求结果回调：失败码时提示服务端消息
 **/
class ChangeMicResultHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {

    final CarouselController owner;

    ChangeMicResultHandler(CarouselController carouselController) {
        this.owner = carouselController;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        LogUtil2.c(owner.logTag,"rawJsonResponse============" + rawJsonResponse);
        // A null response and code 200 are both silent; any other code shows the server's message
        // as a toast.
        if (response == null || response.getCode() == 200) {
            return;
        }
        ToastUtils.showToastMessage(response.getMessage());
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, BaseResultInfo baseResultInfo) {
    }



    @Override
    protected BaseResultInfo parseResponse(String s, boolean flag) throws Throwable {
        // A body Gson cannot parse gives null instead of throwing, and onSuccess then stays silent
        // for it.
        try {
            return new Gson().fromJson(s, BaseResultInfo.class);
        } catch (Exception e) {
            LogUtil2.c(e.toString());
            return null;
        }
    }




}
