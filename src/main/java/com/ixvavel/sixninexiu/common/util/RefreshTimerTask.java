package com.ixvavel.sixninexiu.common.util;

import java.util.TimerTask;

/**
 * Posted to customNumInput, so it runs on the UI thread, and toggles the soft keyboard using the
 * context of customNumInput.
 */
class RefreshTimerTask extends TimerTask {
    final GiftManager host;

    RefreshTimerTask(GiftManager host) {
        this.host = host;
    }

    @Override
    public void run() {
        CommonUtil.toggleSoftInput2(host.customNumInput.getContext());
    }
}
