/*
 * Handles the server's reply to muting another user's mic seat. The view is never called. Only a
 * parsed reply whose code is not 200 reaches the user, as a toast of the server's message.
 */
package com.ixvavel.sixninexiu.adapter.voiceconnect;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class MuteResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {

    final VoiceConnectPresenter presenter;

    MuteResponseHandler(VoiceConnectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        LogUtil2.logWithTag(presenter.roomId, "===================" + rawJsonResponse);
        if (null == response) return;
        // A 200 produces no callback, so the view is not told that the mute took effect.
        if (response.getCode() != 200) {
            ToastUtils.showToastWithContext(presenter.context, response.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        BaseResultInfo info = null;
        try {
            // A parse error yields null, which onSuccess ignores.
            info = new Gson().fromJson(rawJsonData, BaseResultInfo.class);
        } catch (Exception e) {
            LogUtil2.log(e.toString());
        }
        return info;
    }
}
