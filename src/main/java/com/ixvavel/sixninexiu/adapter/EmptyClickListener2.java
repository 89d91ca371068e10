package com.ixvavel.sixninexiu.adapter;

import android.view.View;

/**
 * Click listener for PendingVideoAdapter. It takes the click and does nothing.
 */
class EmptyClickListener2 implements View.OnClickListener {

    final PendingVideoAdapter owner;

    EmptyClickListener2(PendingVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
