/*
 * Handler that, on a message whose what is 1, scrolls the manager's pager to its current index
 * with animation; other messages are ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;

class DelayedRefreshHandler extends Handler {
    final ActivityBannerManager owner;
    DelayedRefreshHandler(ActivityBannerManager manager) {
        this.owner = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.owner.viewPager.scrollToPage(this.owner.index, true);
        }

    }
}
