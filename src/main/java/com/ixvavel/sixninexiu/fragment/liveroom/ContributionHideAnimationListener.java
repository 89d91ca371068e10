/*
 * Hides the my-contribution panel once an Animation finishes: onAnimationEnd finds the panel
 * through the fragment's cached-view lookup and passes false to setVisibleOrGoneSafe, the reverse
 * of ContributionShowRunnable's true. Start and repeat events do nothing.
 */
package com.ixvavel.sixninexiu.fragment.liveroom;

import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import org.jetbrains.annotations.Nullable;

public final class ContributionHideAnimationListener implements Animation.AnimationListener {
    final LiveRoomUserFragment fragment;

    @Override
    public void onAnimationStart(@Nullable Animation animation) {
    }
    @Override
    public void onAnimationRepeat(@Nullable Animation animation) {
    }

    @Override
    public void onAnimationEnd(@Nullable Animation animation) {
        ConstraintLayout clContribution = (ConstraintLayout)fragment._$_findCachedViewById(R.id.cl_my_contribution);
        // Hiding only at the end keeps the panel drawn while the animation plays.
        ViewFitterUtilKt.setVisibleOrGoneSafe(clContribution, false);
    }

    ContributionHideAnimationListener(LiveRoomUserFragment fragment) {
        this.fragment = fragment;
    }
}
