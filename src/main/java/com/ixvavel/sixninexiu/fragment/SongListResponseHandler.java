/*
 * Handles the played-song list response for PlayedSongsFragment: parseResponse turns the JSON into
 * a SongListResultInfo, or into null when it is malformed. Both onSuccess and onFailure end the
 * refresh and hide the loading view. Only a code of 200 passes data to the song adapter, while a
 * failure sets null songs.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.SongListResultInfo;

import cz.msebera.android.httpclient.Header;

class SongListResponseHandler extends BaseJsonHttpResponseHandler<SongListResultInfo> {
    final PlayedSongsFragment owner;

    SongListResponseHandler(PlayedSongsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SongListResultInfo response) {
            if (owner.refreshLayout != null)
                owner.refreshLayout.refreshComplete();
            owner.loadingView.setVisibility(View.GONE);
            // A null result or any other code leaves the songs as they were.
            if (response != null && response.getCode() == 200) {
                // The adapter is attached to listView on the first response only; later responses
                // just replace its songs.
                if (owner.listView.getAdapter() == null) {
                    owner.adapter.setSongs(response.getData());
                    owner.listView.setAdapter(owner.adapter);
                } else {
                    owner.adapter.setSongs(response.getData());
                }
            }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected SongListResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();

        SongListResultInfo result = null;
        try {
            result = gson.fromJson(rawJsonData, SongListResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SongListResultInfo errorResponse) {
        owner.loadingView.setVisibility(View.GONE);
        if (owner.refreshLayout != null)
            owner.refreshLayout.refreshComplete();
        // Same attach-once rule as in onSuccess.
        if (owner.listView.getAdapter() == null) {
            owner.adapter.setSongs(null);
            owner.listView.setAdapter(owner.adapter);
        } else {
            owner.adapter.setSongs(null);
        }
    }
}
