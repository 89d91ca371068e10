package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class ActionClickListener4 implements View.OnClickListener {
    final BaseFragment fragment;

    ActionClickListener4(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Closes the activity hosting the given fragment.
        AppUtils.closeActivity(this.fragment.getActivity());
    }
}
