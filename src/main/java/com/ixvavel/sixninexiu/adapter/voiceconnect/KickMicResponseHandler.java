/*
 * Handles the server's reply to removing another user from a mic seat. On code 200, the
 * Gson-parsed BaseResultInfo tells the presenter's view which user and position left the mic. Any
 * other code shows a fixed retry toast rather than the server's message.
 */
package com.ixvavel.sixninexiu.adapter.voiceconnect;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class KickMicResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {

    final VoiceConnectPresenter presenter;
    final MoreVoiceUserInfo userInfo;
    final int position;

    KickMicResponseHandler(VoiceConnectPresenter presenter, MoreVoiceUserInfo userInfo, int position) {
        this.presenter = presenter;
        this.userInfo = userInfo;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        LogUtil2.logWithTag(presenter.roomId, "===================" + rawJsonResponse);
        // Null means the body could not be parsed, and the reply is ignored.
        if (null == response) return;
        if (response.getCode() == 200) {
            presenter.view.onMicRemoved(userInfo, position);
        } else {
            ToastUtils.showToastWithContext(presenter.context, "抱用户下麦失败，请重试");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        BaseResultInfo info = null;
        try {
            // Exceptions are only logged, and the null result is what onSuccess checks for.
            info = new Gson().fromJson(rawJsonData, BaseResultInfo.class);
        } catch (Exception e) {
            LogUtil2.log(e.toString());
        }
        return info;
    }
}
