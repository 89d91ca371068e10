/*
 * When the song playlist popup closes, this listener restores the fragment's window alpha to 1.0,
 * fully opaque.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SongPlaylistFragment owner;

    PopupDismissListener(SongPlaylistFragment songPlaylistFragment) {
        this.owner = songPlaylistFragment;
    }

    @Override
    public void onDismiss() {
        this.owner.setWindowAlpha(1.0f);
    }
}
