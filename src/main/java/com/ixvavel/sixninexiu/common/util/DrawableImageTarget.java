package com.ixvavel.sixninexiu.common.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that shows a loaded Drawable in the given ImageView once it is ready. Only
 * onResourceReady is overridden, so a failed or cleared load leaves the view as it was.
 */
class DrawableImageTarget extends SimpleTarget<Drawable> {
    final ImageView imageView;

    DrawableImageTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // A null resource is skipped, so the current image stays in place.
        if (resource != null)
            imageView.setImageDrawable(resource);
    }
}
