/*
 * Glide bitmap transformation that cuts the largest centered square out of the source, paints it
 * as a circle onto a bitmap taken from Glide's pool, and can stroke a colored ring along the edge.
 * transform hands all the work to cropCircle. equals, hashCode and updateDiskCacheKey ignore the
 * border settings, so every instance counts as the same transformation for caching, whatever
 * border it was built with.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {

    /**
     * Stroke width in pixels. It stays 0 with the one-argument constructor, which also leaves
     * borderPaint null, so no ring is drawn.
     */
    private float borderWidth;
    private Paint borderPaint;
    private final String cacheKey = CircleCropTransformation.class.getName();

    public CircleCropTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return cacheKey.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKey.getBytes(CHARSET));
    }

    /**
     * 处理图形，切圆
     */
    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Side of the square is the shorter edge minus half the border width, truncated. Example:
        // a 200x300 source with border 4 gives 198, then x = 1 and y = 51 center the square.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // A free pooled ARGB_8888 bitmap of this size is reused when one exists; otherwise a new
        // one is allocated.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps the square's pixels from the canvas origin, so the circle of radius
        // size/2 centered at (r, r) samples exactly the square. The tile mode only matters outside
        // it.
        BitmapShader shader = new BitmapShader(squared, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // 圆角边框
        if (borderPaint != null) {
            // A stroke is centered on its path, so pulling the radius in by half the width keeps
            // the whole ring inside the bitmap.
            float borderRadius = r - (borderWidth / 2);
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }

        return result;
    }

    /**
     * colorResId is resolved through the context right away, and the paint draws only an outline
     * of borderWidth.
     */
    public CircleCropTransformation(Context context, float borderWidth, int colorResId) {
        this.borderWidth = borderWidth;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(ContextCompat.getColor(context, colorResId));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }
}
