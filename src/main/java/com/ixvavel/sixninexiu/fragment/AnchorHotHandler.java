/*
 * Handles the hot-rank response for VideoHotRankFragment. It parses the JSON body with Gson, and
 * on success it replaces the fragment's hotList with the received rank list and attaches a fresh
 * HotRankAdapter to its list view. The handler writes directly into the owner's refreshLayout,
 * hotList, hotAdapter and listView fields, and both success and failure end the pull-to-refresh
 * indicator.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.HotRankAdapter;
import com.ixvavel.sixninexiu.bean.AnchorVideoHotDatas;

import cz.msebera.android.httpclient.Header;

class AnchorHotHandler extends BaseJsonHttpResponseHandler<AnchorVideoHotDatas> {
    final VideoHotRankFragment owner;

    AnchorHotHandler(VideoHotRankFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, AnchorVideoHotDatas anchorVideoHotDatas) {
        owner.refreshLayout.refreshComplete();
        // A null body, data block or rank list, or an empty list, returns here after the refresh
        // indicator has already been completed, so the previous items stay on screen.
        if ((anchorVideoHotDatas == null) ||
                (anchorVideoHotDatas.getData() == null) ||
                (anchorVideoHotDatas.getData().getRanklist() == null) ||
                (!(anchorVideoHotDatas.getData().getRanklist().size() > 0))) {
            return;
        }
        // Clearing before adding makes each successful response replace the list rather than
        // append to it.
        owner.hotList.clear();
        owner.hotList.addAll(anchorVideoHotDatas.getData().getRanklist());
        owner.hotAdapter = new HotRankAdapter(owner.getContext(), owner.hotList);
        owner.listView.setAdapter(owner.hotAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected AnchorVideoHotDatas parseResponse(String rawJsonData, boolean isFailure) {
        AnchorVideoHotDatas anchor = null;
        Gson gson = new GsonBuilder().create();
        try {
            // A JSON mismatch leaves anchor null, and onSuccess's guard treats that as no data.
            anchor = gson.fromJson(rawJsonData, AnchorVideoHotDatas.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return anchor;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorVideoHotDatas anchorVideoHotDatas) {
        // A failure finishes the refresh indicator, prints the stack trace and leaves the list as
        // it was.
        owner.refreshLayout.refreshComplete();
        throwable.printStackTrace();
    }
}
