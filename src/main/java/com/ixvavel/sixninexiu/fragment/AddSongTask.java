/*
 * Runnable that appends one song to the song list held by the static adapter on SongListFragment
 * and refreshes that list; when no adapter is set, the song is dropped and nothing changes.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.SongEntity;

/**
 * 添加歌曲到列表
 */
class AddSongTask implements Runnable {
    final SongPlaylistOrderHandler wrapper;
    final SongEntity song;

    AddSongTask(SongPlaylistOrderHandler wrapper, SongEntity song) {
        this.wrapper = wrapper;
        this.song = song;
    }

    @Override
    public void run() {
        SongListFragment.SongListAdapter songAdapter = SongListFragment.songAdapter;
        if (songAdapter != null) {
            songAdapter.getSongs().add(song);
            SongListFragment.songAdapter.notifyDataSetChanged();
        }
    }

}
