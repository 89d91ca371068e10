package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Clicking shows the owner's image preview dialog with its animation.
 */
class OuterActionClickListener implements View.OnClickListener {
    final ImagePreviewDialog.ImagePreviewHolder owner;

    OuterActionClickListener(ImagePreviewDialog.ImagePreviewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.imagePreviewDialog.showWithAnimation();
    }
}
