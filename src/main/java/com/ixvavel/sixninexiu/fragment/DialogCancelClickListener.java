/*
 * Cancel button of the add-song popup: dismisses it and clears both text inputs, so the next
 * opening starts empty.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final SongTabPlaylistFragment dialog;

    DialogCancelClickListener(SongTabPlaylistFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.addSongPopup.dismiss();
        dialog.songNameInput.setText("");
        dialog.singerInput.setText("");
    }
}
