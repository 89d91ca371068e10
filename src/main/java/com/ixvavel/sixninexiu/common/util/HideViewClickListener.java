package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final View view;

    HideViewClickListener(View view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The view also gives up its layout space.
        this.view.setVisibility(View.GONE);
    }
}
