/*
 * Handles the confirm click of the song edit popup: empty input gets a toast, otherwise the popup
 * closes and the pending song is bought with the typed text.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.EditText;

import com.ixvavel.sixninexiu.common.util.ToastUtils;

class InputConfirmListener implements View.OnClickListener {

    final SongPlaylistFragment fragment;
    final EditText input;

    InputConfirmListener(SongPlaylistFragment songPlaylistFragment, EditText editText) {
        this.fragment = songPlaylistFragment;
        this.input = editText;
    }

    public void onClick(View v) {
        if (this.input.getText().toString().equals("")) {
            ToastUtils.showToastWithContext(this.fragment.getActivity(), "您尚未输入内容");
        } else if (this.fragment.editSongPopup != null && this.fragment.editSongPopup.isShowing()) {
            this.fragment.editSongPopup.dismiss();
            this.fragment.buySong(this.fragment.pendingSong, this.input.getText().toString());
        }
    }
}
