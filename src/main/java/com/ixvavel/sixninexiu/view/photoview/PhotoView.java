/*
 * The view hands every touch to its PhotoViewHelper. It asks the helper to refit the picture
 * whenever the drawable or the view size changes, so the zoom resets on each new image and on each
 * resize.
 */
package com.ixvavel.sixninexiu.view.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose picture can be zoomed and panned (see PhotoViewHelper).
 */
public class PhotoView extends AppCompatImageView {

    private final PhotoViewHelper helper;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new PhotoViewHelper(this);
    }

    public void setOnPhotoTapListener(PhotoViewHelper.PhotoTapCallback listener) {
        helper.setPhotoTapCallback(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can already set a drawable, for example one given in XML, and
        // that happens before helper is assigned; the null check skips that early call.
        if (helper != null) {
            helper.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.update();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper always returns true, so this view consumes every touch sequence itself.
        return helper.onTouchEvent(event);
    }
}
