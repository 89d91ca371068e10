package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Cancel button of the rename-song popup: closes the popup without saving. Both song list pages
 * keep that popup in their editSongPopup field.
 */
class EditSongCancelListener implements View.OnClickListener {
    final PopupWindow popup;

    EditSongCancelListener(SongPlaylistFragment fragment) {
        this.popup = fragment.editSongPopup;
    }

    EditSongCancelListener(SongTabPlaylistFragment fragment) {
        this.popup = fragment.editSongPopup;
    }

    @Override
    public void onClick(View v) {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
