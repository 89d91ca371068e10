/*
 * Switches TaskGuardFragment to its first tab by calling selectTab(0) on each click.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class IndexClickListener implements View.OnClickListener {
    final TaskGuardFragment fragment;

    IndexClickListener(TaskGuardFragment myGuardFragment2) {
        this.fragment = myGuardFragment2;
    }

    @Override
    public void onClick(View view) {
        this.fragment.selectTab(0);
    }
}
