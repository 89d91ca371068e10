/*
 * Handles the JSON reply to a connect-related request sent from AudienceConnectPopWindow, and the
 * URL given at construction decides how the reply is handled. parseResponse turns the body into a
 * BaseResultInfo with Gson. onSuccess then branches on the result code and the URL. onFailure only
 * closes the owner window, and only while the shared ConnectVoiceInfo.myRequsetStatus is nonzero,
 * the same field a successful exitConnectAction reply resets to 0.
 */
package com.ixvavel.sixninexiu.view.popuwindo;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class ConnectActionResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final String url;
    final AudienceConnectPopWindow owner;

    ConnectActionResponseHandler(AudienceConnectPopWindow owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        LogUtil2.logDebug("http", "rawJsonResponse = " + rawJsonResponse);
        // A null response, which parseResponse returns for unparsable JSON, is ignored with no
        // toast.
        if (null != response) {
            if (200 == response.getCode()) {
                // URLs are matched as exact strings, so any other URL with code 200 reaches the
                // last branch and does nothing.
                if (url.equals("https://api.live-host.example/live/audoconnectV2/cancelRequest")) {
                    LogUtil2.logDebug("showAtLocation", "取消申请");
                    owner.updateRequestStatus(0, true);
                    return;
                } else if (url.equals("https://api.live-host.example/live/audoconnectV2/exitConnectAction")) {
                    ToastUtil2.showToast("下麦成功");
                    ConnectVoiceInfo.myRequsetStatus = 0;
                    return;
                } else {
                    return;
                }
            }
            // For non-200 codes, the exitConnectAction URL gets a fixed retry toast and every
            // other URL shows the server's message.
            if (url.equals("https://api.live-host.example/live/audoconnectV2/exitConnectAction")) {
                ToastUtil2.showToast("下麦失败，请重试");
            } else {
                ToastUtil2.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
        if (ConnectVoiceInfo.myRequsetStatus != 0) {
            owner.dismissIfShowing();
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        BaseResultInfo baseResultInfo = null;
        try {
            baseResultInfo = new Gson().fromJson(rawJsonData, BaseResultInfo.class);
        } catch (Exception e) {
            LogUtil2.logError(e.toString());
        }
        return baseResultInfo;
    }
}
