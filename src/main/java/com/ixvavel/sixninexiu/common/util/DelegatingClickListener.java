package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Sends every click, from any view, to the panel's handleClick.
 */
class DelegatingClickListener implements View.OnClickListener {

    final BroadcastInputPanel handler;

    DelegatingClickListener(BroadcastInputPanel owner) {
        this.handler = owner;
    }

    @Override
    public void onClick(View view) {
        this.handler.handleClick();
    }
}
