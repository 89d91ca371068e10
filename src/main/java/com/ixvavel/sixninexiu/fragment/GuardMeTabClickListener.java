/*
 * Click handler that switches MyGuardFragment to its second tab.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class GuardMeTabClickListener implements View.OnClickListener {

    /**
     * Each click calls selectTab on this same fragment; the clicked view is ignored.
     */
    final MyGuardFragment fragment;

    @Override
    public void onClick(View view) {
        // Selects tab index 1; MyGuardTabClickListener selects index 0.
        this.fragment.selectTab(1);
    }

    GuardMeTabClickListener(MyGuardFragment myGuardFragment) {
        super();
        this.fragment = myGuardFragment;
    }
}
