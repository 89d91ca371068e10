// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves here:
// draws one frame of an SVGAVideoEntity (bitmaps placed by each sprite's alpha, layout and
// transform, with the dynamic images, texts and hidden keys of an SVGADynamicEntity).
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.ImageView;

public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private int currentFrame;
    private boolean cleared;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.MATRIX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final Matrix viewMatrix = new Matrix();

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public SVGADynamicEntity getDynamicItem() {
        return dynamicItem;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int frame) {
        if (currentFrame != frame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    public boolean getCleared() {
        return cleared;
    }

    public void setCleared(boolean cleared) {
        if (this.cleared != cleared) {
            this.cleared = cleared;
            invalidateSelf();
        }
    }

    void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /** Maps the movie's view box onto the drawable bounds. */
    Matrix viewBoxMatrix() {
        viewMatrix.reset();
        Rect bounds = getBounds();
        float vw = (float) videoItem.viewBoxWidth;
        float vh = (float) videoItem.viewBoxHeight;
        if (vw <= 0 || vh <= 0 || bounds.width() <= 0 || bounds.height() <= 0) {
            return viewMatrix;
        }
        float sx = bounds.width() / vw;
        float sy = bounds.height() / vh;
        // Every scale type but FIT_XY and CENTER_CROP fits the whole view box, centred, in this
        // stub; SVGAPlayer places CENTER, FIT_START and FIT_END each by its own rule.
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            viewMatrix.setScale(sx, sy);
        } else {
            float s = scaleType == ImageView.ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
            viewMatrix.setScale(s, s);
            viewMatrix.postTranslate((bounds.width() - vw * s) / 2f, (bounds.height() - vh * s) / 2f);
        }
        viewMatrix.postTranslate(bounds.left, bounds.top);
        return viewMatrix;
    }

    /** Returns the on-screen rectangle of the first visible sprite with this key, or null. */
    RectF spriteRect(String key) {
        Matrix base = viewBoxMatrix();
        for (SVGAVideoEntity.Sprite sprite : videoItem.sprites) {
            if (!key.equals(sprite.imageKey) || currentFrame >= sprite.frames.size()) {
                continue;
            }
            SVGAVideoEntity.Frame frame = sprite.frames.get(currentFrame);
            if (frame.alpha <= 0) {
                continue;
            }
            Matrix m = new Matrix(base);
            m.preConcat(frame.transform);
            RectF rect = new RectF(frame.layout);
            m.mapRect(rect);
            return rect;
        }
        return null;
    }

    /**
     * Only bitmaps and dynamic texts are drawn in this stub; SVGAPlayer also draws each frame's
     * vector shapes, clips sprites by their masks and plays the movie's audio as frames pass.
     */
    @Override
    public void draw(Canvas canvas) {
        if (cleared) {
            return;
        }
        Matrix base = viewBoxMatrix();
        for (SVGAVideoEntity.Sprite sprite : videoItem.sprites) {
            String key = sprite.imageKey;
            if (key == null || currentFrame >= sprite.frames.size()) {
                continue;
            }
            SVGAVideoEntity.Frame frame = sprite.frames.get(currentFrame);
            if (frame.alpha <= 0 || Boolean.TRUE.equals(dynamicItem.dynamicHidden.get(key))) {
                continue;
            }
            Bitmap bitmap = dynamicItem.dynamicImage.get(key);
            if (bitmap == null) {
                bitmap = videoItem.images.get(key);
            }
            float width = frame.layout.width();
            float height = frame.layout.height();
            if (bitmap != null && width <= 0) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
            canvas.save();
            matrix.set(base);
            matrix.preConcat(frame.transform);
            matrix.preTranslate(frame.layout.left, frame.layout.top);
            canvas.concat(matrix);
            int alpha = Math.round(Math.min(1f, frame.alpha) * 255);
            if (bitmap != null && !bitmap.isRecycled()) {
                paint.setAlpha(alpha);
                canvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), paint);
            }
            String text = dynamicItem.dynamicText.get(key);
            TextPaint textPaint = dynamicItem.dynamicTextPaint.get(key);
            if (text != null && textPaint != null) {
                TextPaint tp = new TextPaint(textPaint);
                tp.setAlpha(alpha * textPaint.getAlpha() / 255);
                float x;
                switch (tp.getTextAlign()) {
                    case CENTER: x = width / 2f; break;
                    case RIGHT: x = width; break;
                    default: x = Math.max(0f, (width - tp.measureText(text)) / 2f);
                }
                Paint.FontMetrics fm = tp.getFontMetrics();
                canvas.drawText(text, x, height / 2f - (fm.ascent + fm.descent) / 2f, tp);
            }
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
