/*
 * Each asset path is read and decoded at most once while its bitmap stays in the cache, and every
 * call wraps the shared bitmap in a new drawable sized for the current screen. The single instance
 * is reached through getInstance. A path that cannot be opened or decoded still gets a cached
 * entry, so it is not read again until evicted.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the emoticon GIFs under assets as square drawables of a given size in dp (their first
 * frame), caching the decoded bitmaps by path.
 */
public final class GifDrawableLoader {
    private static final GifDrawableLoader INSTANCE = new GifDrawableLoader();
    /**
     * LruCache's default sizeOf counts each entry as 1, so this holds up to 64 bitmaps and evicts
     * the least recently used one first.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(64);

    private GifDrawableLoader() {
    }

    public static GifDrawableLoader getInstance() {
        return INSTANCE;
    }

    public Drawable loadGif(Context context, int sizeDp, String assetPath) {
        Bitmap bitmap = cache.get(assetPath);
        if (bitmap == null) {
            try (InputStream in = context.getAssets().open(assetPath)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                bitmap = null;
            }
            // A missing asset or an undecodable stream becomes a 1x1 blank bitmap, so callers
            // always get a drawable back.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
            cache.put(assetPath, bitmap);
        }
        // A new drawable per call lets each caller set its own bounds while the bitmap underneath
        // stays shared.
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // The cast truncates: 21 dp at density 1.5 gives 31.5, so the bounds are 31 px square.
        int size = (int) (sizeDp * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
