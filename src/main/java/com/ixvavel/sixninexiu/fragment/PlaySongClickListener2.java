package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.PlaySongEntity;

/**
 * Opens the edit popup for a song row and records that row's entity as the selected song.
 */
class PlaySongClickListener2 implements View.OnClickListener {
    final SongPlaylistFragment2.SongListAdapter adapter;
    final PlaySongEntity entity;

    PlaySongClickListener2(SongPlaylistFragment2.SongListAdapter adapter, PlaySongEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.showEditSongPopup();
        adapter.fragment.selectedSong = entity;
    }
}
