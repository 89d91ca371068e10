/*
 * Shows the my-contribution panel when run by passing true to setVisibleOrGoneSafe on the view
 * found through the fragment's cache; ContributionHideAnimationListener reverses it by passing
 * false.
 */
package com.ixvavel.sixninexiu.fragment.liveroom;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

final class ContributionShowRunnable implements Runnable {
    final LiveRoomUserFragment fragment;

    @Override
    public final void run() {
        ConstraintLayout clContribution = (ConstraintLayout)fragment._$_findCachedViewById(R.id.cl_my_contribution);
        ViewFitterUtilKt.setVisibleOrGoneSafe(clContribution, true);
    }

    ContributionShowRunnable(LiveRoomUserFragment fragment) {
        this.fragment = fragment;
    }
}
