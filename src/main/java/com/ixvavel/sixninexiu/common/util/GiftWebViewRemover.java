/*
 * Removes one gift WebView from the given container when run; as a Runnable it can be posted to
 * execute later.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.ViewGroup;

import com.ixvavel.sixninexiu.view.NsGiftWebView;

/**
 * 从容器中移除礼物 WebView
 */
class GiftWebViewRemover implements Runnable {

    final RoomWidgetController controller;
    
    final ViewGroup container;

    final NsGiftWebView webView;

    GiftWebViewRemover(RoomWidgetController roomwidgetcontroller, ViewGroup viewgroup, NsGiftWebView gift) {
        controller = roomwidgetcontroller;
        container = viewgroup;
        webView = gift;
    }
    
    @Override
    public void run() {
        this.container.removeView(webView);
    }
}
