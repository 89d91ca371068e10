package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ViewUtils;

class DismissPendingDialogTask
implements Runnable {
    final AdPlayerListener owner;

    @Override
    public void run() {
        // oneArView is shown and refreshed only if OneArCallback.onCancel has not set cancelled.
        boolean bl = this.owner.owner.cancelled;
        if (!bl) {
            ViewUtils.setVisible(this.owner.owner.oneArView);
            if (this.owner.owner.oneArView != null) {
                this.owner.owner.oneArView.refresh();
            }
        }
    }

    DismissPendingDialogTask(AdPlayerListener adPlayerListener) {
        this.owner = adPlayerListener;
    }
}
