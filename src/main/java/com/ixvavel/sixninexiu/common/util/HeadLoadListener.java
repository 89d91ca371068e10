/*
 * Glide listener for a PK head image: when the head's type is GRAY and the result is a
 * BitmapDrawable, it puts a grayscale copy of the bitmap into the view itself. Any other type or
 * drawable, and every failed load, returns false so Glide's own target handles it as usual.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Head image of a PK theme in PkController: a GRAY head is shown in grayscale once its image has
 * loaded; other heads are left to Glide.
 */
class HeadLoadListener implements RequestListener<Drawable> {
    final PkController controller;
    final ImageView imageView;
    final PKEnumUtils.ColorTypeEnum type;

    HeadLoadListener(PkController controller, ImageView imageView, PKEnumUtils.ColorTypeEnum type) {
        this.controller = controller;
        this.imageView = imageView;
        this.type = type;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (type == PKEnumUtils.ColorTypeEnum.GRAY && resource instanceof BitmapDrawable) {
            imageView.setImageBitmap(AppUtils.toGrayscale(((BitmapDrawable) resource).getBitmap()));
            // Returning true marks the resource as handled, so Glide's target does not draw the
            // colour image over the grayscale one.
            return true;
        }
        return false;
    }
}
