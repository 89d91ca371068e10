/*
 * Click handler for one playlist row: opens the fragment's edit-song popup and records this row's
 * PlaySongEntity as selectedSong.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.PlaySongEntity;

class SongTabPlaySongClickListener implements View.OnClickListener {
    final SongTabPlaylistFragment.SongListAdapter adapter;
    final PlaySongEntity entity;

    SongTabPlaySongClickListener(SongTabPlaylistFragment.SongListAdapter adapter, PlaySongEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.showEditSongPopup();
        // Assigned after showEditSongPopup returns, so that call still sees the previously
        // selected song.
        adapter.fragment.selectedSong = entity;
    }
}
