/*
 * Click listener that calls showWithAnimation on the viewer held by the given PhotoPagerAdapter
 * whenever its view is clicked.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class OuterActionClickListener implements View.OnClickListener {
    final ImagePreviewDialog.PhotoPagerAdapter owner;

    OuterActionClickListener(ImagePreviewDialog.PhotoPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.viewer.showWithAnimation();
    }
}
