/*
 * Bound to a PopupWindow, it keeps a reference to the owning SongPlaylistFragment and calls back
 * into it each time that popup is dismissed.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.PopupWindow;

class SongPlaylistEditPopupDismissListener implements PopupWindow.OnDismissListener {
    final SongPlaylistFragment owner;

    SongPlaylistEditPopupDismissListener(SongPlaylistFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onDismiss() {
        // Restores full window opacity after the popup closes.
        owner.setWindowAlpha(1.0f);
    }
}
