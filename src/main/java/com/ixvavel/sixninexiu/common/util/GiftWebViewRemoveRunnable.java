/*
 * Holds a RoomWidgetController, a parent group and an NsGiftWebView. When it is posted, run uses
 * only the last two, removing the web view from that parent.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.ViewGroup;

import com.ixvavel.sixninexiu.view.NsGiftWebView;

/**
 * <p>
 * 移除视图执行
 * </p>
 */
class GiftWebViewRemoveRunnable implements Runnable {
    final RoomWidgetController owner;

    final ViewGroup parent;

    final NsGiftWebView webView;

    GiftWebViewRemoveRunnable(RoomWidgetController roomInterfaceControllerRightFragment,
                        ViewGroup viewGroup, NsGiftWebView nsGiftWebView) {
        this.owner = roomInterfaceControllerRightFragment;
        this.parent = viewGroup;
        this.webView = nsGiftWebView;
    }

    /**
     * Detaches this web view from the parent captured at construction.
     */
    @Override
    public void run() {
        // ViewGroup.removeView does nothing when the web view is no longer a child, so a repeated
        // run is harmless; it must run on the UI thread.
        parent.removeView(webView);
    }
}
