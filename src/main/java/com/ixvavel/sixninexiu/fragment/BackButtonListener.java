/*
 * Back-button handler for WatchHistoryFragment. It finishes the hosting activity, but ignores taps
 * that isQuickClick flags and does nothing while the fragment has no activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class BackButtonListener implements View.OnClickListener {
    final WatchHistoryFragment owner;

    BackButtonListener(WatchHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        if (owner.getActivity() != null) {
            owner.getActivity().finish();
        }

    }
}
