// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves here:
// an ImageView that plays an SVGAVideoEntity frame by frame, with loops, fill mode, callbacks
// and clickable image keys.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public enum FillMode {
        Backward,
        Forward,
        Clear
    }

    private boolean isAnimating;
    private int loops;
    private boolean clearsAfterStop;
    private boolean clearsAfterDetached;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private SVGAClickAreaListener clickAreaListener;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    /**
     * Only ImageView's own attributes are read here; SVGAPlayer's view also reads its loop count,
     * fill mode, clearing, auto-play and source movie from the layout attributes.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setOnAnimKeyClickListener(SVGAClickAreaListener clickListener) {
        this.clickAreaListener = clickListener;
    }

    private SVGADrawable getSVGADrawable() {
        return getDrawable() instanceof SVGADrawable ? (SVGADrawable) getDrawable() : null;
    }

    public SVGAVideoEntity getVideoItem() {
        SVGADrawable drawable = getSVGADrawable();
        return drawable == null ? null : drawable.getVideoItem();
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        if (videoItem == null) {
            setImageDrawable(null);
            return;
        }
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem == null ? new SVGADynamicEntity() : dynamicItem);
        drawable.setScaleType(getScaleType());
        drawable.setCleared(clearsAfterStop);
        drawable.getDynamicItem().invalidateCallback = this::invalidate;
        setImageDrawable(drawable);
    }

    public void startAnimation() {
        startAnimation(0, false);
    }

    private void startAnimation(int startFrame, final boolean reverse) {
        final SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) {
            return;
        }
        stopAnimator();
        drawable.setScaleType(getScaleType());
        drawable.setCleared(false);
        final SVGAVideoEntity videoItem = drawable.getVideoItem();
        final int frames = Math.max(1, videoItem.getFrames());
        int fps = Math.max(1, videoItem.getFPS());
        int start = Math.max(0, Math.min(startFrame, frames - 1));
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, frames - 1);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration((long) ((frames - start) * (1000.0 / fps)));
        valueAnimator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            int frame = reverse ? frames - 1 - value : value;
            drawable.setCurrentFrame(frame);
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                if (canceled) {
                    return;
                }
                if (clearsAfterStop || fillMode == FillMode.Clear) {
                    drawable.setCleared(true);
                } else if (fillMode == FillMode.Backward) {
                    drawable.setCurrentFrame(0);
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }
        });
        animator = valueAnimator;
        valueAnimator.start();
    }

    private void stopAnimator() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
            running.removeAllListeners();
            running.removeAllUpdateListeners();
        }
        isAnimating = false;
    }

    public void pauseAnimation() {
        stopAnimation(false);
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        stopAnimator();
        SVGADrawable drawable = getSVGADrawable();
        if (drawable != null) {
            drawable.setCleared(clear);
        }
    }

    /** Shows the given frame; with andPlay the animation goes on from there. */
    public void stepToFrame(int frame, boolean andPlay) {
        pauseAnimation();
        SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) {
            return;
        }
        drawable.setCleared(false);
        drawable.setCurrentFrame(frame);
        if (andPlay) {
            startAnimation(frame, false);
        }
    }

    /** Stops showing the movie; the entity stays set. */
    public void clear() {
        SVGADrawable drawable = getSVGADrawable();
        if (drawable != null) {
            drawable.setCleared(true);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
        if (clearsAfterDetached) {
            clear();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SVGADrawable drawable = getSVGADrawable();
        if (event.getAction() == MotionEvent.ACTION_DOWN && clickAreaListener != null && drawable != null) {
            for (String key : drawable.getDynamicItem().clickAreaKeys) {
                RectF rect = drawable.spriteRect(key);
                if (rect != null && rect.contains(event.getX() - getPaddingLeft(), event.getY() - getPaddingTop())) {
                    clickAreaListener.onClick(key);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
