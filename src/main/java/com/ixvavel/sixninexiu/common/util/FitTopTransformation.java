package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the top-left outWidth x outHeight region without scaling, limited to the source's own
 * width and height when it is smaller. Every instance is equal and writes the same fixed ID to the
 * disk cache key, so they all share one cache entry.
 */
public class FitTopTransformation extends BitmapTransformation {
    private static final String ID = "com.bumptech.glide.transformations.FitTopTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    public FitTopTransformation() {
    }


    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = toTransform;
        return Bitmap.createBitmap(bitmap, 0,0, Math.min(outWidth, bitmap.getWidth()),
                Math.min(outHeight, bitmap.getHeight()));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitTopTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
