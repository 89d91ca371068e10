package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;

/**
 * Scales bitmaps down for upload.
 */
public class BitmapScaler {

    /** Scales so the longer side is at most maxSide px, keeping the aspect ratio. */
    public static Bitmap scale(Bitmap bitmap, int maxSide) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longer = Math.max(w, h);
        if (longer <= maxSide) {
            return bitmap;
        }
        float ratio = (float) maxSide / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(w * ratio), Math.round(h * ratio), true);
    }
}
