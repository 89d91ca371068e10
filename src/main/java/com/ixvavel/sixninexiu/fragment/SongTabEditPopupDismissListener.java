/*
 * When the popup it listens to closes, looks up the fragment in the activity's R.id.main container
 * through the support fragment manager and hides that SongFragment's floating view. It keeps no
 * state beyond the owning fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;

class SongTabEditPopupDismissListener implements PopupWindow.OnDismissListener {
    final SongTabPlaylistFragment refreshableFragment;

    SongTabEditPopupDismissListener(SongTabPlaylistFragment refreshableFragment) {
        this.refreshableFragment = refreshableFragment;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        // getActivity is used without a null check, so the popup has to be dismissed while the
        // fragment is still attached to its activity.
        Fragment fragment = this.refreshableFragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.main);
        // Only a SongFragment hosted in R.id.main reacts.
        if (fragment instanceof SongFragment) {
            ((SongFragment) fragment).setFloatVisibility(View.GONE);
        }
    }
}
