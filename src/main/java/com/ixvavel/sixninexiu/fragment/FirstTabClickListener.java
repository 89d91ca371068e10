/*
 * Click listener that switches GuardFragment to tab index 0.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final GuardFragment tabs;

    FirstTabClickListener(GuardFragment tabs) {
        this.tabs = tabs;
    }

    public void onClick(View v) {
        tabs.selectTab(0);
    }
}
