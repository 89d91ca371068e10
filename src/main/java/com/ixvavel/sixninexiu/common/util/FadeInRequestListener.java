/*
 * Glide request listener that adds an animation without changing how the image is delivered. Both
 * callbacks return false, so Glide still places the loaded drawable, or its error handling, on the
 * target itself.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 图片取自内存缓存时播放淡入动画的 Glide 回调
 */
class FadeInRequestListener implements RequestListener<Drawable> {
    final ImageView view;
    final Context context;

    FadeInRequestListener(ImageView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Only the MEMORY_CACHE source starts the fade; loads from any other source get no
        // animation from this listener.
        if (dataSource == DataSource.MEMORY_CACHE) {
            view.startAnimation(AnimationUtils.loadAnimation(context, com.ixvavel.sixninexiu.R.anim.fade_in));
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Failures are not consumed; returning false leaves them to Glide's normal error path.
        return false;
    }
}
