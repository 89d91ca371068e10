/*
 * Sets the same padding on all four sides of the my-contribution panel from the fragment's context
 * and screen width; when the fragment has no context, run does nothing.
 */
package com.ixvavel.sixninexiu.fragment.liveroom;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

final class ContributionPaddingRunnable implements Runnable {
    final LiveRoomUserFragment fragment;

    @Override
    public final void run() {
        Context context = fragment.getContext();
        if (context != null) {
            // Base padding of 10dp plus a share of the screen width
            int padding = (int)(ViewFitterUtilKt.dpToPx(context, 10) + fragment.getScreenWidth() * 0.04263566F);
            ConstraintLayout clContribution = (ConstraintLayout)fragment._$_findCachedViewById(R.id.cl_my_contribution);
            clContribution.setPadding(padding, padding, padding, padding);
        }
    }

    ContributionPaddingRunnable(LiveRoomUserFragment fragment) {
        this.fragment = fragment;
    }
}
