package com.ixvavel.sixninexiu.fragment.liveroom2;

import android.view.ViewTreeObserver;

/**
 * Keeps the fragment's screenHeight at the current height of the layout that AttachStateListener
 * watches.
 */
class GlobalLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AttachStateListener owner;

    GlobalLayoutHeightListener(AttachStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        int height = owner.layout.getHeight();
        if (height > 0) {
            owner.owner.screenHeight = height;
        }
    }
}
