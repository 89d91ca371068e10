package com.ixvavel.sixninexiu.common.util;

 /**
  * Wraps stopFrameImages so the frame animation can be stopped later on the controller.
  */
 final class ViewRefreshRunnable implements Runnable {
    public final void run() {
        this.target.stopFrameImages();
    }

    final BlessingsController target;

    ViewRefreshRunnable(BlessingsController controller) {
        this.target = controller;
    }
}
