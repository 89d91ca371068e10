/*
 * A Glide target that puts a loaded bitmap into an SVGA dynamic entity under the image key
 * img_2448. The animation then draws that bitmap in the matching slot.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGADynamicEntity;

class SvgaBitmapTarget extends CustomTarget<Bitmap> {
    final GiftAnimCallback host;
    final SVGADynamicEntity dynamicEntity;

    SvgaBitmapTarget(GiftAnimCallback host, SVGADynamicEntity dynamicEntity) {
        this.host = host;
        this.dynamicEntity = dynamicEntity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The key must match an image name inside the SVGA file; otherwise the bitmap is never
        // drawn.
        dynamicEntity.setDynamicImage(resource, "img_2448");
    }

    /**
     * No placeholder is applied, and the entity keeps whatever bitmap it was last given.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
