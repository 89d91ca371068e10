package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.AppUtils;

/**
 * The record button of the personal video list: asks a logged-out user to log in, otherwise starts
 * the video recorder with request code 17, which the fragment's onActivityResult takes as an upload.
 */
class AnchorLoginClickListener implements View.OnClickListener {
    final PersonalVideoListFragment fragment;

    AnchorLoginClickListener(PersonalVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelper(fragment.getActivity(), fragment.getResources().getString(R.string.live_login_more));
        } else {
            AppUtils.startVideoRecord(fragment.getActivity(), 17);
        }
    }
}
