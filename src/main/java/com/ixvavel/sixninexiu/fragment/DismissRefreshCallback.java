/*
 * When the song playlist popup closes, hides the floating view of the song fragment shown in the
 * activity's main container.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;

class DismissRefreshCallback implements PopupWindow.OnDismissListener {
    final SongPlaylistFragment host;

    DismissRefreshCallback(SongPlaylistFragment host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        // Only a SongFragment in that container is changed; any other fragment, or none, leaves
        // things as they are. The host must be attached, since getActivity() is dereferenced.
        Fragment fragment = host.getActivity().getSupportFragmentManager().findFragmentById(R.id.main);
        if (fragment instanceof SongFragment) {
            SongFragment songFragment = (SongFragment) fragment;
            songFragment.setFloatVisibility(View.GONE);
        }

    }
}
