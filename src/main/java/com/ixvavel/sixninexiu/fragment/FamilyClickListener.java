/*
 * Handles a tap that opens the family hall. Repeat taps in quick succession are ignored, a
 * logged-out user is sent to the login helper, and a user without a family gets a toast. Otherwise
 * the fragment's family hall info is handed to the activity launcher.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ActivityLauncher;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class FamilyClickListener implements View.OnClickListener {
    final FamilyHallFragment fragment;

    FamilyClickListener(FamilyHallFragment fra) {
        fragment = fra;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick()) return;
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelper(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.live_login_more));
            return;
        }
        // myFamily and familyHallInfo are read from the fragment at click time, so they reflect
        // its latest state.
        if (!fragment.myFamily) {
            ToastUtils.showToastInContext(AppGlobals.appContext, "您还没有加入家族哦~");

            return;
        }
        // Skipped without feedback when the fragment has no activity or the hall info has not been
        // loaded.
        if (fragment.getActivity() != null && fragment.familyHallInfo != null) {
            ActivityLauncher.instance.openFamilyHall(fragment.getActivity(), fragment.myFamily, fragment.familyHallInfo);
        }
    }
}
