/*
 * HTTP handler that loads the car list for a LiveOccupySeatManager. parseResponse turns the raw
 * JSON into a LiveCarResultInfo with Gson. onSuccess then rebuilds the manager's carList and
 * installs a fresh LiveCarAdapter on its carListView, writing those manager fields directly.
 */
package com.ixvavel.sixninexiu.common.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiveCarAdapter;
import com.ixvavel.sixninexiu.bean.LiveCar;
import com.ixvavel.sixninexiu.bean.LiveCarResultInfo;

import cz.msebera.android.httpclient.Header;

class LiveOccupySeatResponseHandler extends BaseJsonHttpResponseHandler<LiveCarResultInfo> {
    final LiveOccupySeatManager manager;

    LiveOccupySeatResponseHandler(LiveOccupySeatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, LiveCarResultInfo response) {
        // A null result, either from a parse failure or from a body without data, leaves the
        // current list and adapter untouched.
        if (response != null && response.getData() != null) {
            // The list is cleared before refilling, so each response replaces the previous list
            // instead of adding to it.
            manager.carList.clear();
            for (LiveCar liveCar : response.getData()) {
                // cars with a stealth card are only listed for the room's artist
                if (liveCar.getStealthCard() != 1) {
                    manager.carList.add(liveCar);
                } else if (liveCar.getUid() == manager.roomInfo.getArtistuid()) {
                    manager.carList.add(liveCar);
                }
            }
            // A new adapter is built for every successful response, using white, the title
            // background color and a red rounded border drawable.
            manager.carAdapter = new LiveCarAdapter(manager.context,manager.carList, R.color.white, R.color.ns_main_title_bg, R.drawable.shape_red_round_mblive_border);
            manager.carListView.setAdapter(manager.carAdapter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, LiveCarResultInfo errorResponse) {

    }

    @Override
    protected LiveCarResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Log.i("LiveOccupySeatManager", "rawJsonData  ==  "+rawJsonData);
        Gson gson = new GsonBuilder().create();
        LiveCarResultInfo info  = null;
        try {
            info = gson.fromJson(rawJsonData,LiveCarResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            info = null;
            com.ixvavel.sixninexiu.common.util.ToastUtils.showToastWithContext(manager.context, "数据解析异常，请重试");
        }
        return info;
    }
}
