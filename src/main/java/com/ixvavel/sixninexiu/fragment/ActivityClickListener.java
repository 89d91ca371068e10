/*
 * Click handler for WatchHistoryFragment. It drops taps that CommonUtil.isQuickClick flags, and
 * taps that arrive while the host activity is missing or finishing. Otherwise it starts the login
 * helper for that activity with type 0.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

class ActivityClickListener implements View.OnClickListener {
    final WatchHistoryFragment owner;

    ActivityClickListener(WatchHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        AppUtils.initLoginHelperWithType(owner.getActivity(), 0);
    }
}
