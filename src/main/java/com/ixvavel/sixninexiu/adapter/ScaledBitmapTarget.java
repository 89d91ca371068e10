/*
 * Glide target that shows a loaded bitmap in a chat image view, sizing the view to the bitmap's
 * dimensions times a scale factor.
 */
package com.ixvavel.sixninexiu.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ScaledBitmapTarget extends CustomTarget<Bitmap> {
    @Override
    public void onLoadCleared(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // The view's tag must still equal the tag captured when the request was made, so a bitmap
        // that arrives after the view was rebound to another image is dropped.
        if (imageView.getTag() != null && TextUtils.equals(tag, imageView.getTag().toString())) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // E.g. a 100 x 40 bitmap with scale 1.5 gives a 150 x 60 view; the int casts drop any
            // fraction.
            params.width = (int) (bitmap.getWidth() * scale);
            params.height = (int) (bitmap.getHeight() * scale);
            imageView.setImageBitmap(bitmap);
        }
    }


    final LiveRoomChatAdapter adapter;

    final ImageView imageView;

    final String tag;

    final float scale;


    ScaledBitmapTarget(LiveRoomChatAdapter adapter, ImageView imageView, String tag, float scale) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.tag = tag;
        this.scale = scale;
    }
}
