/*
 * Click listener that switches GuardFragment to tab index 1.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final GuardFragment tabs;

    SecondTabClickListener(GuardFragment tabs) {
        this.tabs = tabs;
    }

    public void onClick(View v) {
        tabs.selectTab(1);
    }
}
