/*
 * On click, starts the teenagers pass activity from the host fragment's activity, passing false
 * and 1 as its start arguments.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.activity.TeenagersPassActivity;

final class TeenagersPassClickListener implements View.OnClickListener {
    final ParentSafeFragment host;

    @Override
    public final void onClick(View view) {
        TeenagersPassActivity.start(host.getActivity(), false, 1);
    }

    TeenagersPassClickListener(ParentSafeFragment host) {
        this.host = host;
    }
}
