package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/**
 * Click handler that dismisses the host's screenshot dialog when it has been set.
 */
class DismissIfShowingListener implements View.OnClickListener {
    final MbPlayLiveRoomFragment host;

    DismissIfShowingListener(MbPlayLiveRoomFragment mbPlayLiveRoomFragment) {
        this.host = mbPlayLiveRoomFragment;
    }

    @Override
    public void onClick(View view) {
        // The null check allows a click before the dialog is assigned.
        if (this.host.screenshotDialog != null) {
            this.host.screenshotDialog.dismiss();
        }
    }
}
