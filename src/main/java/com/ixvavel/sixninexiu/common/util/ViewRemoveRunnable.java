/*
 * Runnable that removes the given gift web view from the given parent when executed, so the
 * removal can be posted or delayed on a handler.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.ViewGroup;

import com.ixvavel.sixninexiu.view.NsGiftWebView;

/**
 * 视图移除延迟任务
 */
class ViewRemoveRunnable implements Runnable {
    final RoomWidgetController owner;
    final ViewGroup parent;
    final NsGiftWebView giftView;
    
    /**
     * 构造函数
     */
    ViewRemoveRunnable(RoomWidgetController controller, ViewGroup viewGroup, NsGiftWebView giftView) {
        this.owner = controller;
        this.parent = viewGroup;
        this.giftView = giftView;
    }
    
    /**
     * 移除视图
     */
    @Override
    public void run() {
        // ViewGroup.removeView does nothing if giftView is no longer a child of parent.
        this.parent.removeView(this.giftView);
    }
}
