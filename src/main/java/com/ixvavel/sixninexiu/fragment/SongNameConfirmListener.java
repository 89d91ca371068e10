/*
 * Confirms the add-song popup of SongTabPlaylistFragment. An empty song name is rejected with a
 * toast. Otherwise the name and singer fields become a new PlaySongEntity in selectedSong, the
 * popup closes and the edit popup opens.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.PlaySongEntity;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class SongNameConfirmListener implements View.OnClickListener {
    final SongTabPlaylistFragment fragment;

    SongNameConfirmListener(SongTabPlaylistFragment songPlaylistFragment2) {
        this.fragment = songPlaylistFragment2;
    }

    @Override
    public void onClick(View view) {
        // Only an exactly empty name is rejected: a name of only spaces passes, and the singer
        // field may be empty.
        if (this.fragment.songNameInput.getText().toString().equals("")) {
            ToastUtils.showToastWithContext(this.fragment.getActivity(), "您尚未输入歌曲名称");
            return;
        }
        // selectedSong is filled before showEditSongPopup is called.
        this.fragment.selectedSong = new PlaySongEntity();
        this.fragment.selectedSong.setName(this.fragment.songNameInput.getText().toString());
        this.fragment.selectedSong.setOriginal(this.fragment.singerInput.getText().toString());
        this.fragment.addSongPopup.dismiss();
        this.fragment.showEditSongPopup();
    }
}
