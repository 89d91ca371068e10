/*
 * Static pass-throughs, each making exactly one ImageLoader call with the same arguments. Several
 * names lead to one target: loadImageWithPlaceholder and loadUrlWithResPlaceholder both call
 * loadUrl1, so they behave the same.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

/**
 * Image loads of ImageLoader under the names some lists call.
 */
public class ImageLoadUtil {

    public static void loadImage(Context ctx, String url, ImageView imageView) {
        ImageLoader.loadUrlDefault(ctx, url, imageView);
    }

    public static void loadImageWithPlaceholder(Context ctx, String url, ImageView imageView, int presId) {
        ImageLoader.loadUrl1(ctx, url, imageView, presId);
    }

    public static void loadUrlWithResPlaceholder(Context ctx, String url, ImageView imageView, int presId) {
        ImageLoader.loadUrl1(ctx, url, imageView, presId);
    }

    public static void loadRoundedUrl(Context ctx, String url, int radius, ImageView imageView) {
        // The radius moves ahead of the view to match ImageLoader's parameter order.
        ImageLoader.loadRoundedUrl(ctx, url, radius, imageView);
    }

    /** The listener hears of a failed load (the caller shows its fallback then). */
    public static void loadUrlWithFallbackListener(Context ctx, String url, ImageView imageView, RequestListener<Drawable> listener) {
        // Passes 0 where loadUrl1 callers pass a placeholder resource id.
        ImageLoader.loadUrlWithListener(ctx, url, imageView, 0, listener);
    }

    public static void loadUrlFullCache(Context ctx, String url, ImageView imageView) {
        ImageLoader.loadUrlFullCache(ctx, url, imageView);
    }
}
