/*
 * Handles the playlist reply for SongPlaylistFragment. parseResponse logs the raw body under the
 * fragment's logTag and builds a PlaySongListResultInfo with Gson, giving null on malformed JSON.
 * Success and failure both end the refresh and hide the loading layout, then give the songs to the
 * fragment's adapter, which is attached to songList the first time. A reply with a code other than
 * 200 leaves the current songs untouched, and a failure clears them with null.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.PlaySongListResultInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

class SongPlaylistLoadHandler extends BaseJsonHttpResponseHandler<PlaySongListResultInfo> {

    final SongPlaylistFragment fragment;

    SongPlaylistLoadHandler(SongPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PlaySongListResultInfo response) {
        // refreshLayout is not null-checked, so it must exist before any reply arrives.
        fragment.refreshLayout.refreshComplete();

        fragment.loadingLayout.setVisibility(View.GONE);
        if (response != null && response.getCode() == 200) {
            // The adapter is attached once, and later replies only replace its data.
            if (fragment.songList.getAdapter() == null) {
                fragment.adapter.setSongs(response.getData());
                fragment.songList.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.setSongs(response.getData());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected PlaySongListResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // The whole raw body is logged before parsing, including bodies that fail to parse.
        LogUtil2.printWithTag(fragment.logTag, "rawJsonData=" + rawJsonData);
        Gson gson = new GsonBuilder().create();
        PlaySongListResultInfo result = null;
        try {
            result = gson.fromJson(rawJsonData, PlaySongListResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return result;

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PlaySongListResultInfo errorResponse) {

        fragment.refreshLayout.refreshComplete();
        fragment.loadingLayout.setVisibility(View.GONE);

        if (fragment.songList.getAdapter() == null) {
            // Null is passed to setSongs so the list is emptied after a failure.
            fragment.adapter.setSongs(null);
            fragment.songList.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.setSongs(null);
        }

    }
}
