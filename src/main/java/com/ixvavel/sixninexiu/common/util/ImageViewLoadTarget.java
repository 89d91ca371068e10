package com.ixvavel.sixninexiu.common.util;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * Shows the loaded image (or the placeholder, error and fallback images) in the view.
 */
class ImageViewLoadTarget extends DrawableImageViewTarget {

    ImageViewLoadTarget(ImageView view) {
        super(view);
    }
}
