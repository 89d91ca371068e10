/*
 * Click handler for the song-edit input: empty text shows a toast; otherwise, if the popup is
 * showing, it dismisses it and buys selectedSong with the entered text.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.EditText;

import com.ixvavel.sixninexiu.common.util.ToastUtils;

class SubmitTextClickListener implements View.OnClickListener {
    final SongTabPlaylistFragment dialog;
    final EditText input;

    SubmitTextClickListener(SongTabPlaylistFragment fragment, EditText input) {
        this.dialog = fragment;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        // Only an exactly empty string is rejected; whitespace-only text passes.
        if (input.getText().toString().equals("")) {
            ToastUtils.showToastWithContext(dialog.getActivity(), "您尚未输入内容");
        } else if (dialog.editSongPopup != null
                && dialog.editSongPopup.isShowing()) {
            // When the popup is null or hidden, a non-empty click does nothing.
            dialog.editSongPopup.dismiss();
            dialog.buySong(dialog.selectedSong, input.getText().toString());
        }
    }
}
