/*
 * A click listener that keeps one TaskGuardFragment and forwards every click on its views into
 * that fragment's inherited selectTab.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class TaskGuardTabClickListener implements View.OnClickListener {
    final TaskGuardFragment owner;

    TaskGuardTabClickListener(TaskGuardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Always selects tab 1, whichever view was clicked.
        owner.selectTab(1);
    }
}
