/*
 * A click asks the host's anchorCallback to hide its float view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class WatchTaskClickListener implements View.OnClickListener {
    final TrueLoveFragment host;

    @Override
    public void onClick(View view) {
        host.anchorCallback.hideFloatView();
    }

    WatchTaskClickListener(TrueLoveFragment host) {
        this.host = host;
    }
}
