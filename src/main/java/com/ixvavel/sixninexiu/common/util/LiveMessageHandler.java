/*
 * Acts on messages for the LivePlayerController by changing its loading and overlay views. Message
 * 1 triggers a refresh until host.finished is true; after that it hides the loading view, stops
 * its animation and hides the cover. Message 2 does the same loading teardown, hides the overlay
 * and clears the timer handler's queue. Message 5003 fades out the tip view, and other values are
 * ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LiveMessageHandler extends Handler {
    final LivePlayerController host;

    LiveMessageHandler(LivePlayerController livePlayerController) {
        this.host = livePlayerController;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // While host.finished is false, message 1 only refreshes; the view teardown below
                // runs only once it is true.
                if (!this.host.finished) {
                    this.host.refresh();
                    return;
                }
                ViewUtils.setGone(this.host.loadingView);
                // The isRunning check means stop is only called on an animation that is still
                // running.
                if (this.host.loadingAnimation != null && this.host.loadingAnimation.isRunning()) {
                    this.host.loadingAnimation.stop();
                }
                if (this.host.coverView != null) {
                    this.host.coverView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                ViewUtils.setGone(this.host.loadingView);
                if (this.host.loadingAnimation != null && this.host.loadingAnimation.isRunning()) {
                    this.host.loadingAnimation.stop();
                }
                if (this.host.overlayView != null) {
                    this.host.overlayView.setVisibility(View.GONE);
                }
                if (this.host.timerHandler != null) {
                    // Passing null removes every callback and message queued on the timer handler,
                    // not just one kind.
                    this.host.timerHandler.removeCallbacksAndMessages(null);
                    return;
                }
                return;
            default:
                // Any what value other than 1, 2 and 5003 falls through here and does nothing.
                if (message.what == 5003) {
                    ViewAnimations.fadeOutSlow(this.host.tipView);
                    return;
                }
                return;
        }
    }
}
