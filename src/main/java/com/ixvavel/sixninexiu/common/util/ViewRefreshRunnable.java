package com.ixvavel.sixninexiu.common.util;

 /**
  * Wraps subscribeBlessings so it can be posted and run later on the controller.
  */
 final class ViewRefreshRunnable implements Runnable {
    public final void run() {
        this.target.subscribeBlessings();
    }

    final BlessingsController target;

    ViewRefreshRunnable(BlessingsController arg1) {
        this.target = arg1;
    }
}
