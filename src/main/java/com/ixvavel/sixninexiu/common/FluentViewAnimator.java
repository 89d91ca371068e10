/*
 * Wraps one view for chained property changes and animations. Setters on the wrapper change scale,
 * alpha, translation or visibility at once and do nothing for a null view. animate() returns an
 * AnimatorBuilder over the view's ViewPropertyAnimatorCompat; its methods queue animated targets,
 * and adapter classes route the animator's start, end, cancel and update events to listeners
 * stored on the builder. Several builder methods pair an immediate wrapper change with an animated
 * one, so the view jumps to the first value and then animates toward the second. The builder can
 * also return builders for other views, with start delays taken from its own timing.
 */
package com.ixvavel.sixninexiu.common;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import java.lang.ref.WeakReference;

public class FluentViewAnimator {

    /**
     * May be null. The setters then return without effect, but getZ, runOnPreDraw and
     * getVisibleTop use it directly.
     */
    View view;

    public FluentViewAnimator(View view) {
        this.view = view;
    }

    /**
     * Each call makes a new AnimatorBuilder, which installs its own listener adapter on the view's
     * animator.
     */
    public AnimatorBuilder animate() {
        return new AnimatorBuilder(this);
    }

    public static FluentViewAnimator of(View mWatchVideoadContainer) {
        return new FluentViewAnimator(mWatchVideoadContainer);
    }

    /**
     * Callback types that a builder stores and its adapters invoke.
     */
    public static class Listeners {
        public interface CancelListener {
            void onCancel();
        }

        public interface UpdateListener {
            void update();
        }

        /**
         * Called before the view is drawn.
         */
        public interface PreDrawListener {
            void onPreDraw(FluentViewAnimator ma);
        }

        public interface StartListener {
            void onStart();
        }

        public interface EndListener {
            void onEnd();
        }
    }

    /**
     * Sets both scale axes at once, without animation.
     */
    public FluentViewAnimator scale(float sX, float sY) {
        if (view != null) {
            ViewCompat.setScaleX(view, sX);
            ViewCompat.setScaleY(view, sY);
        }
        return this;
    }

    public FluentViewAnimator setView(View view) {
        this.view = view;
        return this;
    }

    public FluentViewAnimator setAlpha(float a) {
        if (view != null) {
            ViewCompat.setAlpha(view, a);
        }
        return this;
    }

    public FluentViewAnimator translateX(float dx) {
        if (view != null) {
            ViewCompat.setTranslationX(view, dx);
        }
        return this;
    }

    public FluentViewAnimator translateY(float dy) {
        if (view != null) {
            ViewCompat.setTranslationY(view, dy);
        }
        return this;
    }

    /**
     * Translation is a fraction of the current width: with a width of 200, a dxPercent of 0.5
     * moves the view 100 px. Before layout the width is 0, so any fraction gives 0.
     */
    public FluentViewAnimator translateXByWidth(float dxPercent) {
        if (view != null) {
            ViewCompat.setTranslationX(view, dxPercent * view.getWidth());
        }
        return this;
    }

    /**
     * Works the same way on the height: with a height of 80, a dyPercent of -1 moves the view up
     * 80 px.
     */
    public FluentViewAnimator translateYByHeight(float dyPercent) {
        if (view != null) {
            ViewCompat.setTranslationY(view, dyPercent * view.getHeight());
        }
        return this;
    }

    /**
     * Applies the one value to both X and Y translation.
     */
    public FluentViewAnimator translate(float dx) {
        if (view != null) {
            ViewCompat.setTranslationX(view, dx);
            ViewCompat.setTranslationY(view, dx);
        }
        return this;
    }

    public FluentViewAnimator scaleX(float sx) {
        if (view != null) {
            ViewCompat.setScaleX(view, sx);
        }
        return this;
    }

    public FluentViewAnimator scaleY(float sy) {
        if (view != null) {
            ViewCompat.setScaleY(view, sy);
        }
        return this;
    }

    public FluentViewAnimator makeGone() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public FluentViewAnimator makeVisible() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public FluentViewAnimator makeInvisible() {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public float getZ() {
        return ViewCompat.getZ(view);
    }

    /**
     * Passes the callback, together with this helper, to a FluentPreDrawListener registered on the
     * view's tree observer.
     */
    public void runOnPreDraw(Listeners.PreDrawListener listener) {
        view.getViewTreeObserver().addOnPreDrawListener(new FluentPreDrawListener(this, listener));
    }

    /**
     * Uses the top of the view's globally visible rectangle, so a view partly clipped at its top
     * reports its first visible row, not its layout top.
     */
    public float getVisibleTop() {
        Rect outRect = new Rect();
        view.getGlobalVisibleRect(outRect);
        return outRect.top;
    }

    /**
     * Builder over one view's ViewPropertyAnimatorCompat. Target setters queue animated
     * properties, and the stored listeners are read by the adapters when the animator fires.
     */
    public static class AnimatorBuilder {
        final ViewPropertyAnimatorCompat animator;
        final FluentViewAnimator wrapper;

        AnimatorBuilder(FluentViewAnimator wrapper) {
            this.animator = ViewCompat.animate(wrapper.view);
            this.wrapper = wrapper;
            // The adapter is set in the constructor, so start, end and cancel events reach any
            // listeners assigned later through the setters.
            this.animator.setListener(new ListenerAdapter(this));
        }

        public AnimatorBuilder scaleY(float sy) {
            animator.scaleY(sy);
            return this;
        }

        public AnimatorBuilder translateY(float dy) {
            animator.translationY(dy);
            return this;
        }

        public AnimatorBuilder alpha(float a) {
            animator.alpha(a);
            return this;
        }

        public AnimatorBuilder rotationXY(float rY, float rX) {
            animator.rotationY(rY);
            animator.rotationX(rX);
            return this;
        }

        public AnimatorBuilder rotationY(float rY) {
            animator.rotationY(rY);
            return this;
        }

        /**
         * Sets this builder's start delay through a builder for the other view, then returns a new
         * builder for that view, so later calls in the chain act on it.
         */
        public AnimatorBuilder alignTop(View mWatchVideoadContainer) {
            FluentViewAnimator helper = new FluentViewAnimator(mWatchVideoadContainer);
            helper.animate().setStartDelay(animator.getStartDelay());
            return helper.animate();
        }

        public AnimatorBuilder rotation(float rY) {
            animator.rotation(rY);
            return this;
        }

        /**
         * wrapper.translate sets both X and Y at once. With translate(10, 50), X and Y jump to 10
         * and then Y animates from 10 to 50.
         */
        public AnimatorBuilder translate(float dx, float dy) {
            wrapper.translate(dx);
            translateY(dy);
            return this;
        }

        /**
         * Sets alpha at once and then animates it, so alphaPair(0, 1) is a fade-in from fully
         * transparent.
         */
        public AnimatorBuilder alphaPair(float a, float b) {
            wrapper.setAlpha(a);
            alpha(b);
            return this;
        }

        /**
         * X is set immediately and only Y is animated.
         */
        public AnimatorBuilder translateXY(float dx, float dy) {
            wrapper.translateX(dx);
            translateY(dy);
            return this;
        }

        public AnimatorBuilder translateX(float dx) {
            animator.translationX(dx);
            return this;
        }

        /**
         * Parameters are scale first, then rotation: scale Y is set at once and rotation about Y
         * is animated to rY.
         */
        public AnimatorBuilder rotationYAndScaleY(float sy, float rY) {
            wrapper.scaleY(sy);
            rotationY(rY);
            return this;
        }

        /**
         * Scale X is set at once, and the plain rotation, not rotation about Y, is animated to rY.
         */
        public AnimatorBuilder scaleFX(float sx, float rY) {
            wrapper.scaleX(sx);
            rotation(rY);
            return this;
        }

        /**
         * Translation Y is set at once to dy, and scale Y is animated to sy.
         */
        public AnimatorBuilder translateYAndScaleY(float dy, float sy) {
            wrapper.translateY(dy);
            scaleY(sy);
            return this;
        }

        /**
         * Queues the same value as the target for both translation Y and scale Y.
         */
        public AnimatorBuilder translateYScaleY(float dy) {
            animator.translationY(dy);
            animator.scaleY(dy);
            return this;
        }

        public AnimatorBuilder setDuration(long duration) {
            animator.setDuration(duration);
            return this;
        }

        /**
         * Only stored here; the listener adapter reads it when the animation ends, so it can be
         * set any time before then.
         */
        public AnimatorBuilder setEndListener(Listeners.EndListener endListener) {
            this.endListener = endListener;
            return this;
        }

        public AnimatorBuilder setInterpolator(Interpolator interpolator) {
            animator.setInterpolator(interpolator);
            return this;
        }

        public AnimatorBuilder setStartDelay(long delay) {
            animator.setStartDelay(delay);
            return this;
        }

        /**
         * Unlike the other listeners, this one needs an update adapter installed on the animator.
         * That adapter holds the builder through a weak reference.
         */
        public AnimatorBuilder setUpdateListener(Listeners.UpdateListener listener) {
            this.updateListener = listener;
            animator.setUpdateListener(new UpdateAdapter(this));
            return this;
        }

        public FluentViewAnimator getHelper() {
            return wrapper;
        }

        public AnimatorBuilder setStartListener(Listeners.StartListener startListener) {
            this.startListener = startListener;
            return this;
        }

        /**
         * Returns a builder for another view whose start delay is this delay plus this duration,
         * so it starts as this one ends. For example, a delay of 100 and a duration of 300 give
         * 400.
         */
        public AnimatorBuilder placeBelow(View otherView) {
            FluentViewAnimator.AnimatorBuilder bv = FluentViewAnimator.of(otherView).animate();
            bv.setStartDelay(animator.getStartDelay() + animator.getDuration());
            return bv;
        }

        /**
         * The adapters read these fields directly, and any of them may be null.
         */
        Listeners.EndListener endListener;
        Listeners.UpdateListener updateListener;
        Listeners.StartListener startListener;
        Listeners.CancelListener cancelListener;

        public AnimatorBuilder setCancelListener(Listeners.CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }
    }

    /**
     * Forwards each animation frame to the builder's update listener; a frame does nothing if the
     * builder has been collected or no listener is set.
     */
    static class UpdateAdapter implements ViewPropertyAnimatorUpdateListener {

        WeakReference<AnimatorBuilder> builderRef;

        public UpdateAdapter(AnimatorBuilder builder) {
            builderRef = new WeakReference<>(builder);
        }

        @Override
        public void onAnimationUpdate(View view) {
            FluentViewAnimator.AnimatorBuilder builder = builderRef.get();
            if (builder != null && builder.updateListener != null) {
                builder.updateListener.update();
            }
        }
    }

    /**
     * Forwards cancel, end and start to the matching listener; each is skipped while unset.
     */
    static class ListenerAdapter implements ViewPropertyAnimatorListener {
        /**
         * Holds the builder strongly, unlike the update adapter.
         */
        FluentViewAnimator.AnimatorBuilder builder;

        public ListenerAdapter(FluentViewAnimator.AnimatorBuilder builder) {
            this.builder = builder;
        }

        @Override
        public void onAnimationCancel(View view) {
            if (builder != null && builder.cancelListener != null) {
                this.builder.cancelListener.onCancel();
            }
        }

        @Override
        public void onAnimationEnd(View view) {
            if (builder != null && builder.endListener != null) {
                this.builder.endListener.onEnd();
            }
        }

        @Override
        public void onAnimationStart(View view) {
            if (builder != null && builder.startListener != null) {
                this.builder.startListener.onStart();
            }
        }
    }
}
