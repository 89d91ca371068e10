/*
 * When run, removes the held NsGiftWebView from the controller's frameLayout, which is read at run
 * time rather than at construction.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.NsGiftWebView;

class RemoveViewRunnable implements Runnable {
    final NsGiftWebView view;
    final RoomWidgetController controller;

    RemoveViewRunnable(RoomWidgetController controller, NsGiftWebView nsGiftWebView) {
        this.controller = controller;
        this.view = nsGiftWebView;
    }

    @Override
    public void run() {
        this.controller.frameLayout.removeView(this.view);
    }
}
