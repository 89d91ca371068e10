/*
 * On click, hides the host's floating view through its anchor callback and then refreshes the room
 * info UI.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class ClickAndRefreshListener implements View.OnClickListener {
    final TrueLoveFragment host;

    @Override
    public void onClick(View view) {
        host.anchorCallback.hideFloatView();
        host.roomInfo.refreshUi();
    }

    ClickAndRefreshListener(TrueLoveFragment host) {
        this.host = host;
    }
}
