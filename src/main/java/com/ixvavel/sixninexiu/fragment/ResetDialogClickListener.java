/*
 * Click handler that closes the add-song popup and clears the song name and singer fields, so the
 * next opening starts empty.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class ResetDialogClickListener implements View.OnClickListener {

    final SongPlaylistFragment fragment;

    @Override
    public void onClick(View view) {
        // This requires addSongPopup to be non-null when clicked.
        this.fragment.addSongPopup.dismiss();

        // 清空输入的歌曲和歌手
        this.fragment.songNameEdit.setText("");
        this.fragment.singerEdit.setText("");
    }

    ResetDialogClickListener(SongPlaylistFragment songPlaylistFragment) {
        super();
        this.fragment = songPlaylistFragment;
    }
}
