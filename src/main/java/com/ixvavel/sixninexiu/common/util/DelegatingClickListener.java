package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * A click on the close area dismisses the panel.
 */
class DelegatingClickListener implements View.OnClickListener {

    final BroadcastInputPanel handler;

    DelegatingClickListener(BroadcastInputPanel owner) {
        this.handler = owner;
    }

    @Override
    public void onClick(View view) {
        this.handler.dismiss();
    }
}
