/*
 * When its popup window is dismissed, it looks up the fragment in R.id.main of the owner's
 * activity and, if that is a SongFragment, hides its floating view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;

class SongPlaylistAddPopupDismissListener
implements PopupWindow.OnDismissListener {
    final SongPlaylistFragment owner;

    @Override
    public void onDismiss() {
        // Assumes the fragment is still attached. Only a SongFragment in R.id.main has its float
        // hidden.
        Fragment fragment = this.owner.getActivity().getSupportFragmentManager().findFragmentById(R.id.main);
        // instanceof is false for null, so an empty R.id.main container is skipped.
        if (fragment instanceof SongFragment) {
            ((SongFragment)fragment).setFloatVisibility(View.GONE);
        }
    }

    SongPlaylistAddPopupDismissListener(SongPlaylistFragment songPlaylistFragment) {
        this.owner = songPlaylistFragment;
    }
}
