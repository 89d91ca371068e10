/*
 * Closes the push-notification banner in AttentionListFragment2. A click first stores 1 through
 * the shared state's setSecond, and then hides the rlPushNotification layout found among the
 * fragment's cached views.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.SharedState;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

final class PushNotificationCloseListener implements View.OnClickListener {

    final AttentionListFragment2 fragment;

    PushNotificationCloseListener(AttentionListFragment2 f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        SharedState.Companion.getInstanceLazy().setSecond(1);
        // The cast expects that view id to resolve to a RelativeLayout; false asks the helper to
        // hide the view rather than show it.
        ViewFitterUtilKt.setVisibleOrGoneSafe((RelativeLayout) fragment._$_findCachedViewById(R.id.rlPushNotification), false);
    }
}
