package com.ixvavel.sixninexiu.fragment;

/**
 * Posted task that calls togglePanelAnimation on the fragment when it runs.
 */
class RefreshRunnable2 implements Runnable {
    final DynamicPublicFragment fragment;

    RefreshRunnable2(DynamicPublicFragment dynamicPublicFragment) {
        this.fragment = dynamicPublicFragment;
    }

    @Override
    public void run() {
        this.fragment.togglePanelAnimation();
    }
}
