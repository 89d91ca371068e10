package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

/**
 * Image loading of the chat cards and of the photo picker (the picker takes the shared instance).
 */
public class GlideEngine {

    private static final GlideEngine instance = new GlideEngine();

    public static GlideEngine getInstance() {
        return instance;
    }

    /** Loads a picker thumbnail or preview. */
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }

    private static final float CORNER_DP = 5f;

    /** Loads url center-cropped with 5dp rounded corners; listener may be null. */
    public static void loadCornerImage(ImageView imageView, String url, RequestListener<Drawable> listener) {
        if (imageView == null) {
            return;
        }
        int radius = (int) (CORNER_DP * imageView.getResources().getDisplayMetrics().density + 0.5f);
        Glide.with(imageView).load(url).transform(new CenterCrop(), new RoundedCorners(radius))
                .listener(listener).into(imageView);
    }
}
