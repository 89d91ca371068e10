/*
 * Handles the HTTP reply that loads live-room info for MbPlayLiveRoomFragment. parseResponse turns
 * the raw JSON into an EnterRoomResultInfo with Gson and gives null if parsing throws. onSuccess
 * stamps the room data with the current time as its open time and passes it to onRoomInfoLoaded
 * together with the isRefresh flag given at construction. Failures are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

class RoomLiveInfoResponseHandler extends BaseJsonHttpResponseHandler<EnterRoomResultInfo> {
    final MbPlayLiveRoomFragment owner;
    /**
     * Passed to onRoomInfoLoaded unchanged.
     */
    final boolean isRefresh;

    RoomLiveInfoResponseHandler(MbPlayLiveRoomFragment owner, boolean isRefresh) {
        this.owner = owner;
        this.isRefresh = isRefresh;
    }


    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, String rawJsonData,
                          EnterRoomResultInfo response) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EnterRoomResultInfo enterRoomResultInfo) {
        LogUtil2.logInfo(MbPlayLiveRoomFragment.TAG, "===================" + rawJsonResponse);
        // A null result from a parse failure, a code other than 200 or null data all skip the
        // callback, so the fragment hears nothing.
        if (enterRoomResultInfo != null && enterRoomResultInfo.getCode() == 200) {
            RoomInfo roomInfo = enterRoomResultInfo.getData();
            if (roomInfo != null) {
                // The open time is set on the client, which replaces any value that came in the
                // JSON.
                roomInfo.setOpentime(AppUtils.getCurrentTimeText());
                owner.onRoomInfoLoaded(roomInfo, isRefresh);
            }
        }
    }

    @Override
    protected EnterRoomResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        EnterRoomResultInfo enterRoomResultInfo = null;
        try {
            enterRoomResultInfo = new Gson().fromJson(rawJsonData, EnterRoomResultInfo.class);
        } catch (Exception e) {
            LogUtil2.logInfo(e.toString());
        }
        return enterRoomResultInfo;
    }
}
