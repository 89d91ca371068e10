/*
 * When run, hides the floating index letter and clears the fragment's showing flag; a task made
 * with isClose set to true does nothing.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.view.View;

class IndexHideTask implements Runnable {

    private final MyFriendListFragment fragment;

    private final boolean isClose;

    IndexHideTask(MyFriendListFragment fragment, boolean isClose) {
        this.fragment = fragment;
        this.isClose = isClose;
    }

    @Override
    public void run() {
        if (!isClose) {
            fragment.indexText.setVisibility(View.INVISIBLE);
            fragment.indexShowing = false;
        }
    }
}
