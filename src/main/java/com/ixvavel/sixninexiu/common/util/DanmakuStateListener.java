package com.ixvavel.sixninexiu.common.util;

import l.a.a.a.o;
import l.a.a.b.a.d_2;
import l.a.a.b.a.f_2;

import m.b.a.e_2;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class DanmakuStateListener implements o.a_2 {
    final DanmakuManager owner;


    DanmakuStateListener(DanmakuManager manager) {
        this.owner = manager;
    }

    @Override
    public void a(@e_2 f_2 timer) {
    }

    @Override
    public void b(@e_2 d_2 danmaku) {
    }

    @Override
    public void l() {
    }

    /**
     * Only this callback acts: it starts the owner's DanmakuView when one exists. The other
     * callbacks are ignored.
     */
    @Override
    public void m() {
        DanmakuView danmakuView = this.owner.getDanmakuView();
        if (danmakuView != null) {
            danmakuView.start();
        }

    }
}
