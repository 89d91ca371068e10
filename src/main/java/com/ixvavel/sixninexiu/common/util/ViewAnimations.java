/*
 * Static helpers that run one-off animations on views, mixing the older view Animation classes
 * with property animators. Most start the animation themselves, and many attach a listener class
 * from this package that receives the views to act on at the end. scaleDown and scaleUp instead
 * return an unstarted AnimatorSet, and startRotation returns its running animator so the caller
 * can cancel it. Several return early on a null view or context; zoomIn also skips invisible
 * views, and stretch skips visible ones.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.utils.DensityUtil;

/**
 * View动画集合工具类
 */
public class ViewAnimations {

    /**
     * fillAfter keeps the view drawn fully opaque after the 350 ms fade. The view's real alpha
     * property is not changed.
     */
    public static void fadeIn(View view) {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(350L);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Moves the view from its resting position down by y while fading it in over 300 ms.
     */
    public static void slideInWithFade(final View view, float y) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(view, "translationY", 0f, y);
        translationY2.setDuration(300);
        // This 100 ms animator to y + 20 is not added to the set. It is handed to
        // AnimatorStartListener below.
        final ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", y, y + 20);
        translationY.setDuration(100);
        // This animator drives alpha from 0 to 1.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        scaleX.setDuration(300);
        set.play(translationY2).with(scaleX);
        // The set-wide 300 ms duration overrides the individual durations of its children.
        set.setDuration(300);
        set.start();
        set.addListener(new AnimatorStartListener(translationY));
    }

    /**
     * Shrinks both axes to 97% over 400 ms. The set is returned unstarted, so the caller must
     * start it. One ScaleDownAlphaListener is shared by both animators, so it gets two updates per
     * frame.
     */
    public static AnimatorSet scaleDown(View v) {
        AnimatorSet animatorItem = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.97f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.97f);
        ScaleDownAlphaListener listener = new ScaleDownAlphaListener(v);
        animatorX.addUpdateListener(listener);
        animatorY.addUpdateListener(listener);
        animatorItem.setDuration(400).playTogether(animatorX, animatorY);
        return animatorItem;
    }

    /**
     * Grows both axes to 103% over 400 ms, mirroring scaleDown but with an AlphaUpdateListener
     * shared by both animators. The set is returned unstarted.
     */
    public static AnimatorSet scaleUp(View v) {
        AnimatorSet animatorItem = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 1.03f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 1.03f);
        AlphaUpdateListener listener = new AlphaUpdateListener(v);
        animatorX.addUpdateListener(listener);
        animatorY.addUpdateListener(listener);
        animatorItem.setDuration(400).playTogether(animatorX, animatorY);
        return animatorItem;
    }

    /**
     * Null views are ignored. fillAfter keeps the faded frame on screen after 300 ms, while the
     * view's alpha property and visibility stay as they were.
     */
    public static void fadeOut(View view) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300L);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Animates the real alpha property from 1 to 0 over 280 ms. ViewHideListener is given the view
     * for the animation events.
     */
    public static void fadeOutAndHide(View view) {
        if (view == null) {
            return;
        }
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fadeAnim.setDuration(280);
        fadeAnim.addListener(new ViewHideListener(view));
        fadeAnim.start();
    }

    /**
     * Animates the real alpha property from 0 to 1 over 280 ms. ViewShowListener is given the view
     * for the animation events.
     */
    public static void fadeInAndShow(View v) {
        if (v == null) {
            return;
        }
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        fadeAnim.setDuration(280);
        fadeAnim.addListener(new ViewShowListener(v));
        fadeAnim.start();
    }

    /**
     * Spins the view from 0 to 359 degrees every 2 s, forever and at constant speed. Because 360
     * would look the same as 0, this range avoids drawing that angle twice at each restart.
     */
    public static ObjectAnimator startRotation(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", 0f, 359f);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(2000);
        anim.start();
        return anim;
    }

    /**
     * Always starts from 0, whatever the current rotation, and ends at 180 after 280 ms.
     */
    public static void rotateHalf(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
        anim.setDuration(280);
        anim.start();
    }

    /**
     * Animation.RESTART is passed where a pivot type is expected. Its value equals
     * RELATIVE_TO_SELF, so the pivot is the view's center. fillAfter holds the end angle of 0.
     */
    public static void rotateBackFrom135(View imageView) {
        RotateAnimation rotateAnimation = new RotateAnimation(135, 0, Animation.RESTART, 0.5f,Animation.RESTART, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Counterpart of rotateBackFrom135: turns from 0 to 135 degrees in 300 ms and stays at 135
     * through fillAfter.
     */
    public static void rotateTo135(View imageView) {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 135, Animation.RESTART, 0.5f,Animation.RESTART, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Reverse of slideInWithFade: translationY goes from y back to 0 while alpha drops to 0 over
     * 300 ms. SlideOutEndListener gets the view.
     */
    public static void slideOutWithFade(final View view, float y) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(view, "translationY", y, 0f);
        translationY2.setDuration(300);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        scaleX.setDuration(300);
        set.play(translationY2).with(scaleX);
        set.setDuration(300);
        set.start();
        set.addListener(new SlideOutEndListener(view));
    }

    /**
     * There is no fillAfter here, so once the 600 ms fade ends the view is drawn at its normal
     * alpha again, unless FadeOutEndListener changes it.
     */
    public static void fadeOutSlow(View view) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(600L);
        view.startAnimation(animation);
        // The listener is attached after startAnimation. View animations begin on the next draw
        // pass, so it still receives the start and end events.
        animation.setAnimationListener(new FadeOutEndListener(view));
    }

    /**
     * Runs one turn per second, plus repeatCount more. Example: repeatCount 2 gives three turns
     * over 3 s. VisibilityAnimatorListener is given removeView.
     */
    @SuppressLint("NewApi")
    public static void rotateRepeat(View spinView, View removeView, int repeatCount) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(spinView, "rotation", 0f, 359f);
        anim.setDuration(1000);
        anim.setRepeatCount(repeatCount);
        anim.addListener(new VisibilityAnimatorListener(removeView));
        anim.start();
    }

    /**
     * Endless constant-speed view-animation spin about the center, one turn per duration ms. Any
     * exception is printed, and the view is left as it was.
     */
    public static void startSpin(final View view, int duration) {
        try {
            Animation anim = new RotateAnimation(0f, 359f, Animation.RESTART, 0.5f,Animation.RESTART, 0.5f);
            anim.setFillAfter(false);
            anim.setDuration(duration);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            anim.setInterpolator(new LinearInterpolator());
            view.startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides tvGold left by its on-screen x minus 29 dp while fading it to 20% over 120 ms.
     * Example: at x = 300 px with 29 dp = 87 px, moveX is 213, so it moves 213 px left. Without
     * fillAfter, the view returns when the set ends. LinearLayoutAnimationListener gets flAmount
     * and etAmount.
     */
    public static void shakeLayoutAndFade(Context context, final LinearLayout flAmount, TextView tvGold, final EditText etAmount) {
        if (context == null || flAmount == null) {
            return;
        }
        int[] location = new int[2];
        tvGold.getLocationOnScreen(location);
        int moveX = location[0] - DensityUtil.dp2px(context, 29);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, -moveX, 0.0f, 0.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(120L);
        tvGold.startAnimation(animationSet);
        animationSet.setAnimationListener(new LinearLayoutAnimationListener(flAmount, etAmount));
    }

    /**
     * Skipped for a null context or view and for an INVISIBLE view; a GONE view still runs. The
     * animation comes from anim_zoom, and HideOnAnimationEnd gets the view.
     */
    public static void zoomIn(Context mContext, View view) {
        if (mContext == null || view == null || view.getVisibility() == View.INVISIBLE) {
            return;
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom);
        view.setAnimation(loadAnimation);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new HideOnAnimationEnd(view));
    }

    /**
     * next is passed to ViewFadeListener together with the view, so the caller can chain work
     * after the animation.
     */
    public static void stretchTopThen(Context mContext, View view, final AnimationCallback next) {
        if (view == null) {
            return;
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_stretch_top);
        view.setAnimation(loadAnimation);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new ViewFadeListener(view, next));
    }

    /**
     * isUp true scales 1.0 to 1.2 and fades alpha 1.0 to 0.4 in 200 ms; false plays the reverse in
     * 100 ms. An up call followed by a down call returns the view to scale 1 and alpha 1.
     */
    public static void pulse(View view, boolean isUp) {
        if (view == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator oaX = ObjectAnimator.ofFloat(view, "scaleX", isUp ? 1.0f : 1.2f, isUp ? 1.2f : 1.0f);
        ObjectAnimator oaY = ObjectAnimator.ofFloat(view, "scaleY", isUp ? 1.0f : 1.2f, isUp ? 1.2f : 1.0f);
        ObjectAnimator oaA = ObjectAnimator.ofFloat(view, "alpha", isUp ? 1.0f : 0.4f, isUp ? 0.4f : 1.0f);
        animatorSet.play(oaX).with(oaY).with(oaA);
        animatorSet.setDuration(isUp ? 200 : 100);
        animatorSet.start();
    }

    /**
     * Runs only on a view that is not VISIBLE, meaning INVISIBLE or GONE. VisibleAnimationListener
     * gets the view.
     */
    public static void stretch(Context mContext, View view) {
        if (mContext == null || view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_stretch);
        view.setAnimation(loadAnimation);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new VisibleAnimationListener(view));
    }

    /**
     * First half of a flip: visibleView turns from 0 to 90 degrees about the x axis in j ms. The
     * second half, with hideView going from -90 to 0, is handed unstarted to SwapAnimatorListener
     * along with j and both views.
     */
    public static void flip(View visibleView, View hideView, long j) {
        if (visibleView == null || hideView == null) {
            return;
        }
        ObjectAnimator removeAnim = ObjectAnimator.ofFloat(visibleView, "rotationX", 0, 90);
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(hideView, "rotationX", -90, 0);
        removeAnim.addListener(new SwapAnimatorListener(visibleView, showAnim, j, hideView));
        removeAnim.setDuration(j).start();
    }

    /**
     * Moves the view h pixels down while fading it from 30% to full over 800 ms. Without
     * fillAfter, the view snaps back when the set ends, unless SlideFadeVisibilityListener changes
     * it.
     */
    public static void slideDownWithFade(View view, int h) {
        if (view == null) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation top2bot = new TranslateAnimation(0, 0, 0, h);
        AlphaAnimation fade2visible = new AlphaAnimation(0.3f, 1);
        set.addAnimation(top2bot);
        set.addAnimation(fade2visible);
        set.setDuration(800);
        view.startAnimation(set);
        set.setAnimationListener(new SlideFadeVisibilityListener(view));
    }

    /**
     * Callback type that stretchTopThen passes on to its listener.
     */
    public interface AnimationCallback {
        void onDone();
    }

}
