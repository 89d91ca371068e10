/*
 * Handles the reply to the anchor-info HTTP request: the library calls parseResponse to turn the
 * raw body into a DynamicAnchorInfo with Gson, then passes the result to onSuccess or onFailure.
 * Only a reply whose code is 200 and whose data is present is written into the owning fragment's
 * anchorInfo field; any other outcome leaves that field unchanged.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

/**
 * Parses the anchor info response and stores its data on the owning fragment.
 */
class AnchorInfoResponseHandler extends BaseJsonHttpResponseHandler<DynamicAnchorInfo> {

    final MbPlayLiveRoomFragment o;

    AnchorInfoResponseHandler(MbPlayLiveRoomFragment owner) {
        this.o = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String rawJsonResponse, DynamicAnchorInfo response) {
        // A null response here means parsing yielded nothing, so any earlier anchorInfo stays in
        // place.
        if (response != null && response.getCode() == 200 && response.getData() != null) {
            o.anchorInfo = response.getData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected DynamicAnchorInfo parseResponse(String rawJsonData, boolean isFailure) {
        LogUtil2.log("anchorInfo", "rawJsonData=" + rawJsonData);
        Gson gson = new GsonBuilder().create();
        DynamicAnchorInfo info = null;
        try {
            // isFailure is ignored, so error bodies are parsed the same way; a JsonSyntaxException
            // is printed and the method returns null.
            info = gson.fromJson(rawJsonData, DynamicAnchorInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          String rawJsonData, DynamicAnchorInfo errorResponse) {
        throwable.printStackTrace();
    }
}
