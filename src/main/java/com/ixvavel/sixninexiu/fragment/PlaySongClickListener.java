/*
 * Click handler bound to one playlist song: it opens the edit-song popup, stores the song as the
 * fragment's pending song and dims the window to an alpha of 0.7.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.PlaySongEntity;

class PlaySongClickListener implements View.OnClickListener {
    final SongPlaylistFragment.PlaylistAdapter holder;
    final PlaySongEntity song;
    public void onClick(View view) {
        holder.fragment.showEditSongPopup();
        holder.fragment.pendingSong = this.song;
        holder.fragment.setWindowAlpha(0.7F);
    }

    PlaySongClickListener(final SongPlaylistFragment.PlaylistAdapter adapter, final PlaySongEntity entity) {
        this.holder = adapter;
        this.song = entity;
    }
}
