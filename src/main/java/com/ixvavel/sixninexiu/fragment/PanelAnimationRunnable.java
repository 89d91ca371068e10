/*
 * When run, calls togglePanelAnimation on DynamicPublicFragment, which lets the toggle be
 * scheduled as a Runnable.
 */
package com.ixvavel.sixninexiu.fragment;

class PanelAnimationRunnable implements Runnable {
    final DynamicPublicFragment fragment;

    PanelAnimationRunnable(DynamicPublicFragment dynamicPublicFragment) {
        this.fragment = dynamicPublicFragment;
    }

    @Override
    public void run() {
        this.fragment.togglePanelAnimation();
    }
}
