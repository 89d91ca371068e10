package com.ixvavel.sixninexiu.view;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps by key, held softly so the system may reclaim them under memory pressure.
 */
public final class SoftBitmapCache {
    private static final SoftBitmapCache INSTANCE = new SoftBitmapCache();
    private final Map<String, SoftReference<Bitmap>> cache = new HashMap<>();

    private SoftBitmapCache() {
    }

    public static SoftBitmapCache getInstance() {
        return INSTANCE;
    }

    /** Whether a bitmap that is still in memory is cached under the key. */
    public synchronized boolean contains(String key) {
        SoftReference<Bitmap> ref = cache.get(key);
        if (ref != null && ref.get() == null) {
            cache.remove(key);
            return false;
        }
        return ref != null;
    }

    public synchronized Bitmap get(String key) {
        SoftReference<Bitmap> ref = cache.get(key);
        return ref != null ? ref.get() : null;
    }

    public synchronized void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, new SoftReference<>(bitmap));
        }
    }
}
