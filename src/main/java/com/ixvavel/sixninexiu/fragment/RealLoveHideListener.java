/*
 * Animation callback bound to a RealLoveFragment where only the end event acts: it looks up the
 * user card in the fragment's view and sets it GONE, so the card stops taking layout space.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

import org.jetbrains.annotations.Nullable;

/**
 * 动画结束后隐藏用户信息布局
 */
public final class RealLoveHideListener implements Animation.AnimationListener {

    final RealLoveFragment owner;

    RealLoveHideListener(RealLoveFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onAnimationStart(@Nullable Animation animation) {

    }

    @Override
    public void onAnimationEnd(@Nullable Animation animation) {
        // requireView throws IllegalStateException when the fragment has no view, so the animation
        // must end while the view still exists; the null check covers only a layout without this
        // id.
        RoundConstraintLayout clUser = (RoundConstraintLayout) owner.requireView().findViewById(R.id.cl_reallove_user);
        if (clUser != null)clUser.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(@Nullable Animation animation) {

    }

}
