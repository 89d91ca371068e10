/*
 * Handles the PK status request for MbPlayLiveRoomFragment. parseResponse turns the raw JSON into
 * PKStatusInfo with Gson; on a syntax error it shows a toast and returns null. For code 200,
 * onSuccess then stores the status and builds a PkPanel in the owner's container from that status
 * and the owner's pkData. Failures are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.PKStatusInfo;
import com.ixvavel.sixninexiu.common.util.PkPanel;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class PkStatusResponseHandler extends BaseJsonHttpResponseHandler<PKStatusInfo> {
    final MbPlayLiveRoomFragment owner;

    PkStatusResponseHandler(MbPlayLiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PKStatusInfo response) {
        if (response != null && response.getCode() == 200) {
            // Each status reply replaces the owner's PkPanel with a new one.
            owner.pkStatus = response.getData().getStatus();
            owner.pkPanel = new PkPanel(owner.getActivity(), owner.pkContainer, owner.pkStatus, owner.pkData);
        }

    }

    /**
     * handle JSON parsing error
     */
    @Override
    protected PKStatusInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

        Gson gson = new GsonBuilder().create();
        PKStatusInfo pkStatusInfo = null;
        try {
            pkStatusInfo = gson.fromJson(rawJsonData, PKStatusInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showToastWithContext(AppGlobals.appContext, "数据解析异常，请重试");
        }

        // A null result here reaches onSuccess as the response, where the null check skips it.
        return pkStatusInfo;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PKStatusInfo errorResponse) {

    }
}
