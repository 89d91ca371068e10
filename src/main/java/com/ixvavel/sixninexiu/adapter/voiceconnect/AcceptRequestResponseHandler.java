/*
 * Handles the server's reply to accepting a mic-connect request. parseResponse turns the body into
 * a BaseResultInfo with Gson. On code 200, onSuccess tells the presenter's view which user and
 * list position were accepted and records a statistics event; any other code shows the server's
 * message as a toast.
 */
package com.ixvavel.sixninexiu.adapter.voiceconnect;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class AcceptRequestResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {

    final VoiceConnectPresenter presenter;
    final MoreVoiceUserInfo userInfo;
    final int position;

    AcceptRequestResponseHandler(VoiceConnectPresenter presenter, MoreVoiceUserInfo userInfo, int position) {
        this.presenter = presenter;
        this.userInfo = userInfo;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        LogUtil2.logWithTag(presenter.roomId, "===================" + rawJsonResponse);
        // A null response means the body could not be parsed or was empty, and the reply is
        // dropped with nothing shown.
        if (response != null) {
            if (response.getCode() == 200) {
                presenter.view.onRequestAccepted(userInfo, position);
                StatisticsUtil.recordEventWithLog("67771");

            } else {
                ToastUtils.showToastWithContext(presenter.context, response.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        BaseResultInfo info = null;
        try {
            // Parse errors are logged and swallowed, so a malformed body reaches onSuccess as null
            // instead of failing the request.
            info = new Gson().fromJson(rawJsonData, BaseResultInfo.class);
        } catch (Exception e) {
            LogUtil2.log(e.toString());
        }
        return info;
    }
}
