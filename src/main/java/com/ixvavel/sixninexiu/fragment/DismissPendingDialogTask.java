package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ViewUtils;

class DismissPendingDialogTask
implements Runnable {
    final AdPlayerListener owner;

    @Override
    public void run() {
        // videoGiftView is shown and redrawn only if no close, completion or error has set
        // pendingRefresh (OneArCallback.onCancel, AdPlayerListener.onComplete, ResetPlayerRunnable).
        boolean bl = this.owner.owner.pendingRefresh;
        if (!bl) {
            ViewUtils.setVisible(this.owner.owner.videoGiftView);
            if (this.owner.owner.videoGiftView != null) {
                this.owner.owner.videoGiftView.invalidate();
            }
        }
    }

    DismissPendingDialogTask(AdPlayerListener adPlayerListener) {
        this.owner = adPlayerListener;
    }
}
