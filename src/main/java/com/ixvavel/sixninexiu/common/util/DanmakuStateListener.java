/*
 * Drawing-handler callback for a danmaku view that starts playback as soon as the view reports it
 * is prepared. The timer, shown and finished callbacks do nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

import androidx.annotation.Nullable;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class DanmakuStateListener implements DrawHandler.Callback {
    final DanmakuManager owner;


    DanmakuStateListener(DanmakuManager manager) {
        this.owner = manager;
    }

    @Override
    public void updateTimer(@Nullable DanmakuTimer timer) {
    }

    @Override
    public void danmakuShown(@Nullable BaseDanmaku danmaku) {
    }

    @Override
    public void drawingFinished() {
    }

    @Override
    public void prepared() {
        // The view is looked up on the owning manager at callback time. If it is null, nothing is
        // started.
        DanmakuView danmakuView = this.owner.getDanmakuView();
        if (danmakuView != null) {
            danmakuView.start();
        }

    }
}
