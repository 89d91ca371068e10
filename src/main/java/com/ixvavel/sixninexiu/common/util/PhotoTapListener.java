/*
 * Tapping anywhere on a preview photo calls showWithAnimation on the viewer held by the owning
 * pager adapter.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.view.photoview.PhotoViewHelper;

class PhotoTapListener implements PhotoViewHelper.PhotoTapCallback {
    final ImagePreviewDialog.PhotoPagerAdapter outer;

    PhotoTapListener(ImagePreviewDialog.PhotoPagerAdapter adapter) {
        this.outer = adapter;
    }

    public void onPhotoTap(View view, float x, float y) {
        this.outer.viewer.showWithAnimation();
    }
}
