/*
 * Handles the song-list reply for SongListFragment. parseResponse builds a SongListResultInfo with
 * Gson and gives null on malformed JSON. Success and failure both end the pull-to-refresh and hide
 * the loading layout, then hand songs to the static SongListFragment.songAdapter, which is
 * attached to the list the first time. A reply with a code other than 200 leaves the current songs
 * as they are, while a failure clears them by passing null.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.SongListResultInfo;

import cz.msebera.android.httpclient.Header;

class SelectSongListResponseHandler extends BaseJsonHttpResponseHandler<SongListResultInfo> {
    final SongListFragment owner;

    SelectSongListResponseHandler(SongListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headerArr, String str, SongListResultInfo songListResultInfo) {
        // ptrFrame is checked for null but loadingLayout is not, so the loading layout must exist
        // when the reply arrives.
        if (this.owner.ptrFrame != null) {
            this.owner.ptrFrame.refreshComplete();
        }
        this.owner.loadingLayout.setVisibility(View.GONE);
        if (songListResultInfo == null || songListResultInfo.getCode() != 200) {
            return;
        }
        // The adapter is attached only once, and later replies replace its data in place.
        if (this.owner.listView.getAdapter() == null) {
            SongListFragment.songAdapter.setSongs(songListResultInfo.getData());
            this.owner.listView.setAdapter(SongListFragment.songAdapter);
            return;
        }
        SongListFragment.songAdapter.setSongs(songListResultInfo.getData());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected SongListResultInfo parseResponse(String str, boolean isFailure) throws Throwable {
        Gson create = new GsonBuilder().create();
        try {
            return create.fromJson(str, SongListResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headerArr, Throwable th, String str, SongListResultInfo songListResultInfo) {
        this.owner.loadingLayout.setVisibility(View.GONE);
        if (this.owner.ptrFrame != null) {
            this.owner.ptrFrame.refreshComplete();
        }
        if (this.owner.listView.getAdapter() == null) {
            // A failure passes null as the song list, and setSongs decides how that is shown.
            SongListFragment.songAdapter.setSongs(null);
            this.owner.listView.setAdapter(SongListFragment.songAdapter);
            return;
        }
        SongListFragment.songAdapter.setSongs(null);
    }
}
