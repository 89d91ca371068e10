/*
 * Click listener that starts the login helper with type 0 from ReadHistoryFragment's activity,
 * skipping the call when the fragment has no activity or the activity is finishing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class OpenActivityClickListener implements View.OnClickListener {

    final ReadHistoryFragment fragment;

    OpenActivityClickListener(ReadHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing())
            AppUtils.initLoginHelperWithType(fragment.getActivity(), 0);
    }
}
