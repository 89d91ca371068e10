/*
 * Runnable that removes the overlay's view from its container when both are set, and always clears
 * the showing flag.
 */
package com.ixvavel.sixninexiu.view;

class OverlayDismissTask implements Runnable {

    final OverlayHost overlay;

    OverlayDismissTask(OverlayHost host) {
        this.overlay = host;
    }

    @Override
    public void run() {
        if (this.overlay.container != null && this.overlay.view != null) {
            this.overlay.container.removeView(this.overlay.view);
        }

        this.overlay.showing = false;
    }
}
