/*
 * Click listener that closes the activity hosting the given fragment, through
 * AppUtils.closeActivity, whenever the view it is bound to is clicked.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class ActivityDialogClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    ActivityDialogClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.closeActivity(fragment.getActivity());
    }
}
