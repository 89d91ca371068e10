/*
 * Parses the request-list reply with Gson and uses only its pending request count, to drive the
 * title of AudienceConnectPopWindow. It reads the owner's titleView and context fields directly. A
 * code-200 reply with data stores the count in ConnectVoiceInfo.myRequsetLianMaiNumber and shows
 * it in the title unless it is zero; any other code hides the title.
 */
package com.ixvavel.sixninexiu.view.popuwindo;

import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.GetRequestListInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

class RequestListResponseHandler extends BaseJsonHttpResponseHandler<GetRequestListInfo> {
    final AudienceConnectPopWindow owner;

    RequestListResponseHandler(AudienceConnectPopWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetRequestListInfo response) {
        if (null != response) {
            if (200 == response.getCode()) {
                // A 200 reply with no data, a null response or a failed request leaves the title
                // and the stored count unchanged, since onFailure is empty.
                if (null != response.getData()) {
                    ConnectVoiceInfo.myRequsetLianMaiNumber = response.getData().getReqNum();
                    if (response.getData().getReqNum() == 0) {
                        owner.titleView.setVisibility(View.GONE);
                    } else {
                        owner.titleView.setText(owner.context.getResources().getString(
                                R.string.mb_voice_tips_lianmia_tv_title_content,
                                response.getData().getReqNum()));
                        owner.titleView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                owner.titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetRequestListInfo errorResponse) {

    }

    @Override
    protected GetRequestListInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        GetRequestListInfo getRequestListInfo = null;
        try {
            getRequestListInfo = new Gson().fromJson(rawJsonData, GetRequestListInfo.class);
        } catch (Exception e) {
            LogUtil2.logError(e.toString());
        }
        return getRequestListInfo;
    }
}
