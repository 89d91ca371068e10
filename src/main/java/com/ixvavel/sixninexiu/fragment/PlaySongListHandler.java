/*
 * Loads the playlist for SongTabPlaylistFragment. Both outcomes end the pull-to-refresh and hide
 * the loading layout. Success with code 200 gives the parsed songs to the adapter, while failure
 * gives it null. The adapter is attached to the list the first time either path runs.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.PlaySongListResultInfo;

import cz.msebera.android.httpclient.Header;

class PlaySongListHandler extends BaseJsonHttpResponseHandler<PlaySongListResultInfo> {

    final SongTabPlaylistFragment owner;

    PlaySongListHandler(SongTabPlaylistFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String res, PlaySongListResultInfo response) {
        owner.refreshLayout.refreshComplete();
        owner.loadingLayout.setVisibility(View.GONE);
        // A reply that is not 200, or that did not parse, leaves the adapter and the list
        // unchanged.
        if (response != null && response.getCode() == 200) {
            // Songs are set before the adapter is attached, so the list first binds with its data
            // already in place.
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
    protected PlaySongListResultInfo parseResponse(String responseBody, boolean isFailure) throws Throwable {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        PlaySongListResultInfo response = null;
        try {
            response = gson.fromJson(responseBody, PlaySongListResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String res, PlaySongListResultInfo response) {
        owner.refreshLayout.refreshComplete();
        owner.loadingLayout.setVisibility(View.GONE);
        // Failure clears the song list by passing null to setSongs.
        if (owner.listView.getAdapter() == null) {
            owner.adapter.setSongs(null);
            owner.listView.setAdapter(owner.adapter);
        } else {
            owner.adapter.setSongs(null);
        }
    }
}
