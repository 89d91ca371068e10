/*
 * Two matrices make up the picture transform. baseMatrix fits the drawable into the padded view
 * and is rebuilt by update, while suppMatrix holds the user's zoom and pan. Each gesture edits
 * suppMatrix, then checkAndApply corrects the position and sets base followed by supp as the image
 * matrix. The zoom level is suppMatrix's x scale, so it is relative to the fitted size. Events go
 * to the tap detector first, then to the scale-and-drag detector, which calls back onScale and
 * onDrag.
 */
package com.ixvavel.sixninexiu.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.view.photoview.gesture.GestureDetectorApi;
import com.ixvavel.sixninexiu.view.photoview.gesture.GestureDetectorFactory;
import com.ixvavel.sixninexiu.view.photoview.gesture.OnGestureListener;

/**
 * Zoom and pan of a PhotoView's picture: the picture is fitted into the view, then pinching
 * scales it (1x to 3x), dragging moves it within its bounds, a double tap toggles 1x/2x and a
 * single tap goes to the PhotoTapCallback. While not zoomed, horizontal drags are left to a
 * parent pager.
 */
public class PhotoViewHelper implements OnGestureListener {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * This is a scratch matrix reused by getDisplayRect and apply, and nothing is kept in it
     * between calls.
     */
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final GestureDetectorApi scaleDragDetector;
    private final GestureDetector tapDetector;
    private PhotoTapCallback photoTapCallback;

    public PhotoViewHelper(final ImageView imageView) {
        this.imageView = imageView;
        // This is needed because ImageView only honours setImageMatrix with the MATRIX scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDragDetector = GestureDetectorFactory.create(imageView.getContext(), this);
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapCallback != null) {
                    RectF rect = getDisplayRect();
                    // The tap is mapped to fractions of the displayed picture: with the picture
                    // drawn from x=100 to x=500, a tap at x=300 gives (300-100)/400 = 0.5. With no
                    // drawable, both values are 0.
                    float x = rect == null ? 0 : (e.getX() - rect.left) / rect.width();
                    float y = rect == null ? 0 : (e.getY() - rect.top) / rect.height();
                    photoTapCallback.onPhotoTap(imageView, x, y);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x a double tap zooms to 2x, and at 2x or above (up to 3x) it returns to
                // 1x. From 1.5x the factor is 2/1.5 ≈ 1.33, applied about the tap point.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                checkAndApply();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                imageView.performLongClick();
            }
        });
    }

    public void setPhotoTapCallback(PhotoTapCallback callback) {
        photoTapCallback = callback;
    }

    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = imageView.getParent();
        if (parent != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // At the start of each gesture the parent may intercept only when the picture is at
            // 1x. Once zoomed, drags stay with this view instead of turning the pager.
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        tapDetector.onTouchEvent(event);
        scaleDragDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture coming here.
        return true;
    }

    /** Fits the current picture into the view and drops any zoom. */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // Before layout, or with a drawable that has no intrinsic size, baseMatrix stays the
        // identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER scales uniformly and centres the picture: a 1000x500 picture in a 400x400
            // area becomes 400x200 at a y offset of 100.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private float getScale() {
        // suppMatrix only ever gets uniform scales and translations, so MSCALE_X is the zoom
        // factor.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Keeps the picture inside the view (centred when smaller) and shows it. */
    private void checkAndApply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            // Each axis is handled the same way. A picture no wider than the view is centred, and
            // a wider one is moved only to close a gap. With a view width of 400, a picture
            // spanning -50..650 gets dx 0, while one spanning 20..820 gets dx -20.
            float dx = rect.width() <= width ? (width - rect.width()) / 2 - rect.left
                    : rect.left > 0 ? -rect.left : rect.right < width ? width - rect.right : 0;
            float dy = rect.height() <= height ? (height - rect.height()) / 2 - rect.top
                    : rect.top > 0 ? -rect.top : rect.bottom < height ? height - rect.bottom : 0;
            suppMatrix.postTranslate(dx, dy);
        }
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public void onDrag(float dx, float dy) {
        // During a pinch, drag steps are ignored so the moving focus does not also pan the
        // picture.
        if (scaleDragDetector.isScaling()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        checkAndApply();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // A step is skipped only if it pushes further past a limit: at 3x only shrinking passes,
        // and at 1x only growing passes.
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE || scaleFactor > 1f)) {
            // The factor is clamped so the result stays within 1x to 3x: at 2.8x a step of 1.2
            // becomes 3/2.8 ≈ 1.07.
            float factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, scaleFactor));
            suppMatrix.postScale(factor, factor, focusX, focusY);
            checkAndApply();
        }
    }

    public interface PhotoTapCallback {
        /** x and y are the tap position as fractions of the picture's width and height. */
        void onPhotoTap(View view, float x, float y);
    }
}
