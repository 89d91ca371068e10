package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Click handler that calls showWithAnimation on the owning ImagePreviewDialog, whichever view was
 * clicked.
 */
class PagerClickListener implements View.OnClickListener {
    final ImagePreviewDialog owner;

    PagerClickListener(ImagePreviewDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showWithAnimation();
    }
}
