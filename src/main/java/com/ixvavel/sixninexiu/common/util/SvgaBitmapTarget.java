package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.a.e_2;
import com.bumptech.glide.request.b.f_2;
import com.opensource.svgaplayer.SVGADynamicEntity;

/**
 * Puts a bitmap delivered by a Glide request into the SVGA dynamic entity under the "img_2448"
 * slot.
 */
class SvgaBitmapTarget extends e_2<Bitmap> {
    final GiftAnimCallback host;
    final SVGADynamicEntity dynamicEntity;

    SvgaBitmapTarget(GiftAnimCallback host, SVGADynamicEntity dynamicEntity) {
        this.host = host;
        this.dynamicEntity = dynamicEntity;
    }

    @Override
    public void a(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
        dynamicEntity.setDynamicImage(resource, "img_2448");
    }

    /**
     * Clearing does nothing, so whatever image was already set on the entity stays.
     */
    @Override
    public void b(@Nullable Drawable placeholder) {
    }
}
