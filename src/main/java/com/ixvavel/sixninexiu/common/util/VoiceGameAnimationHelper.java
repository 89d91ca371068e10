/*
 * Stateless singleton that fades a view in or out over 300 ms; a null view is ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VoiceGameAnimationHelper {

    @NotNull
    public static final String TAG = "VoiceGameAnimationHelper : ";
    public static final VoiceGameAnimationHelper INSTANCE = new VoiceGameAnimationHelper();

    private VoiceGameAnimationHelper() {
    }


    /**
     * 展示/隐藏View的渐变动画
     */
    public final void animateAlpha(@Nullable View borrowTog, boolean isVisible) {
        if (borrowTog != null) {
            // Alpha runs from 0 to 1 when showing and from 1 to 0 when hiding.
            AlphaAnimation alphaAnimation = new AlphaAnimation(isVisible ? 0.0f : 1.0f, isVisible ? 1.0f : 0.0f);
            alphaAnimation.setDuration(300);
            // With fillAfter false the animated alpha is dropped when the animation ends, leaving
            // the view's own state to show.
            alphaAnimation.setFillAfter(false);
            alphaAnimation.setAnimationListener(new ViewFadeAnimationListener(borrowTog, isVisible));
            borrowTog.startAnimation(alphaAnimation);
        }
    }
}
