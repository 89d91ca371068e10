/*
 * Runnable that sets the view held by a FollowResponseHandler to GONE when it runs, so the hide
 * can be posted or delayed.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class HideViewRunnable implements Runnable {

    final FollowResponseHandler helper;

    HideViewRunnable(FollowResponseHandler helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.view.setVisibility(View.GONE);
    }
}
