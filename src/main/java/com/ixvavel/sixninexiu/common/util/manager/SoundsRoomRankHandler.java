/*
 * Fetches the sound-room ranking with an async-http JSON handler. parseResponse turns the raw body
 * into a SoundsRoomRankInfo with Gson, and then the success or failure hook maps the outcome to a
 * state code for Callbacks.SoundsRoomRankCallback. State 1 carries the bean, 3 means a bad or
 * unusable reply, and 2 means the device is offline, which also shows a toast.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class SoundsRoomRankHandler extends BaseJsonHttpResponseHandler<SoundsRoomRankInfo> {
    final ZalvoTiaRequestApi manager;
    final Callbacks.SoundsRoomRankCallback callback;

    SoundsRoomRankHandler(ZalvoTiaRequestApi manager, Callbacks.SoundsRoomRankCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SoundsRoomRankInfo response) {
        // If parseResponse gave null, the callback reports state 3.
        if (response != null) {
            // State 1 needs both code 200 and non-null data; otherwise the callback gets state 3
            // with no bean.
            if (response.getCode() == 200 && response.getData() != null) {
                this.callback.onSoundsRank(response, 1);
            } else {
                this.callback.onSoundsRank(null, 3);
            }
        } else {
            this.callback.onSoundsRank(null, 3);
        }
    }

    @Override
    protected SoundsRoomRankInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        SoundsRoomRankInfo obj;
        // A new Gson is built each time a body is parsed.
        Gson gson = new GsonBuilder().create();
        try {
            obj = gson.fromJson(rawJsonData, SoundsRoomRankInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SoundsRoomRankInfo response) {
        // A failure while the network is up gets state 3, the same as a bad body; only an offline
        // device gets state 2.
        if (NetworkUtils.isNetworkAvailable()) {
            this.callback.onSoundsRank(null, 3);
            return;
        }
        ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
        this.callback.onSoundsRank(null, 2);
    }
}
