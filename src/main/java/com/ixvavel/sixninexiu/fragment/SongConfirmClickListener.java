/*
 * Click handler that checks the add-song form. An empty song name shows a toast and keeps the
 * popup open. Otherwise a new PlaySongEntity with the name and singer becomes pendingSong, the
 * popup closes and the edit popup opens.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.PlaySongEntity;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class SongConfirmClickListener implements View.OnClickListener {

    final SongPlaylistFragment fragment;

    @Override
    public void onClick(View view) {
        // Only the name is required; an empty singer is stored as an empty original. A name made
        // only of whitespace passes this check.
        if(this.fragment.songNameEdit.getText().toString().equals("")) {
            ToastUtils.showToastWithContext(this.fragment.getActivity(), "您尚未输入歌曲名称");
        } else {
            this.fragment.pendingSong = new PlaySongEntity();
            this.fragment.pendingSong.setName(this.fragment.songNameEdit.getText().toString());
            this.fragment.pendingSong.setOriginal(this.fragment.singerEdit.getText().toString());
            this.fragment.addSongPopup.dismiss();

            this.fragment.showEditSongPopup();
        }
    }

    SongConfirmClickListener(SongPlaylistFragment songPlaylistFragment) {
        super();
        this.fragment = songPlaylistFragment;
    }
}
