package com.ixvavel.sixninexiu.common.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.a.p;
import com.bumptech.glide.request.b.f_2;

/**
 * Glide target that puts the loaded drawable straight into imageView.
 */
class DiscoveryChildFragment extends p<Drawable> {
    final ImageView imageView;

    DiscoveryChildFragment(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void a(@NonNull Drawable resource, @Nullable f_2<? super Drawable> transition) {
        // A null resource is skipped, leaving the current image.
        if (resource != null)
            imageView.setImageDrawable(resource);
    }
}
