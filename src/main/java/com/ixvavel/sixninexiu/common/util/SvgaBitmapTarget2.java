/*
 * Glide target that, once a bitmap loads, sets it on an SVGA dynamic entity under the key
 * "img_2447". The entity is not updated when the load is cleared.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGADynamicEntity;

class SvgaBitmapTarget2 extends CustomTarget<Bitmap> {
    final GiftAnimCallback owner;
    final SVGADynamicEntity svgaPlayer;

    SvgaBitmapTarget2(GiftAnimCallback giftAnimCallback, SVGADynamicEntity svgaPlayer) {
        this.owner = giftAnimCallback;
        this.svgaPlayer = svgaPlayer;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        this.svgaPlayer.setDynamicImage(bitmap, "img_2447");
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }
}
