package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Back button of a page: closes the activity that hosts the fragment. Nothing happens while the
 * fragment is detached.
 */
public class BackClickListener implements View.OnClickListener {
    final Fragment fragment;

    public BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
