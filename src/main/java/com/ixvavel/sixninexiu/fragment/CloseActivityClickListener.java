/*
 * Click listener that finishes the activity hosting a fragment, by way of AppUtils.closeActivity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class CloseActivityClickListener implements View.OnClickListener {
    /**
     * Only the fragment is held, and getActivity is read on each click, so the activity attached
     * at that moment is the one used.
     */
    final Fragment fragment;

    CloseActivityClickListener(Fragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Closes the activity hosting the given fragment.
        AppUtils.closeActivity(this.fragment.getActivity());
    }
}
