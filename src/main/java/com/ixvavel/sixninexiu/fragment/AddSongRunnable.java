/*
 * Appends one song to the list adapter held statically by SongListFragment and then redraws that
 * list, so the new song appears as the last row.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.SongEntity;

class AddSongRunnable implements Runnable {
    final SongOrderHandler songQueueFragment;
    final SongEntity song;

    AddSongRunnable(SongOrderHandler songQueueFragment, SongEntity song) {
        this.songQueueFragment = songQueueFragment;
        this.song = song;
    }

    @Override
    public void run() {
        SongListFragment.SongListAdapter adapter = SongListFragment.songAdapter;
        // When no adapter is set, the song is dropped and nothing is redrawn.
        if (adapter != null) {
            adapter.getSongs().add(song);
            SongListFragment.songAdapter.notifyDataSetChanged();
        }
    }
}
