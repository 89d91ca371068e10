package com.ixvavel.sixninexiu.fragment;

import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;

class PopupDismissListener9
implements PopupWindow.OnDismissListener {
    final SongPlaylistFragment owner;

    @Override
    public void onDismiss() {
        // Assumes the fragment is still attached. Only a SongFragment in R.id.main has its float
        // hidden (8 is View.GONE).
        Fragment fragment = this.owner.getActivity().getSupportFragmentManager().findFragmentById(R.id.main);
        if (fragment instanceof SongFragment) {
            ((SongFragment)fragment).setFloatVisibility(8);
        }
    }

    PopupDismissListener9(SongPlaylistFragment songPlaylistFragment) {
        this.owner = songPlaylistFragment;
    }
}
