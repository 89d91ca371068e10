/*
 * Record button handler for a MicroVideoFragment, and both branches need an attached activity.
 * Without a logged-in user it starts the login helper with the live_login_more text. Otherwise it
 * starts video recording with actId as a string and 17.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class MicroVideoRecordClickListener implements View.OnClickListener {
    final MicroVideoFragment fragment;

    MicroVideoRecordClickListener(MicroVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppGlobals.currentUser == null && fragment.getActivity() != null) {
            AppUtils.initLoginHelper(fragment.getActivity(), fragment.getResources().getString(R.string.live_login_more));
        } else if (fragment.getActivity() != null) {
            AppUtils.startVideoRecordForAct(fragment.getActivity(), String.valueOf(fragment.actId), 17, fragment.getActivity());
        }
    }
}
