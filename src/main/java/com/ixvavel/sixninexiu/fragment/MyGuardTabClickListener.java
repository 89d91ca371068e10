/*
 * Forwards each click to the guard fragment it was built with, making that fragment switch tabs.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class MyGuardTabClickListener implements View.OnClickListener {

    final MyGuardFragment fragment;

    @Override
    public void onClick(View view) {
        this.fragment.selectTab(0);
    }

    /**
     * Selects tab index 0; GuardMeTabClickListener selects index 1.
     */
    MyGuardTabClickListener(MyGuardFragment myGuardFragment) {
        super();
        // The fragment must not be null, because onClick calls selectTab on it without a check.
        this.fragment = myGuardFragment;
    }
}
