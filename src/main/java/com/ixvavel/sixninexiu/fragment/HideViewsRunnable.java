/*
 * Runnable that makes VideoInfoFragment's title and control bars INVISIBLE, so they keep their
 * layout space, when it runs; this lets the hide be posted with a delay.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class HideViewsRunnable implements Runnable {

    final VideoInfoFragment fragment;

    HideViewsRunnable(VideoInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.titleLayout.setVisibility(View.INVISIBLE);
        fragment.ctrlLayout.setVisibility(View.INVISIBLE);
    }
}
