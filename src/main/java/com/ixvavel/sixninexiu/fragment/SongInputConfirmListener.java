/*
 * Confirm button handler that passes the trimmed text of SongPagerFragment's song input to the
 * playlist fragment's addSong.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class SongInputConfirmListener implements View.OnClickListener{
    final SongPagerFragment owner;

    SongInputConfirmListener(SongPagerFragment notetext) {
        owner = notetext;
    }

    public void onClick(View view)
    {
        String str = owner.songInput.getText().toString().trim();
        ((SongPlaylistFragment)owner.songListFragment).addSong(str);
    }
}
