package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.D;
import com.opensource.svgaplayer.p;

import m.b.a.d_2;

class GiftSvgaCallback implements p.c_2 {
    final SvgaPlayHelper owner;

    GiftSvgaCallback(SvgaPlayHelper helper) {
        owner = helper;
    }

    @Override
    public void onComplete(@d_2 D videoItem) {
        owner.svgaView.setVideoItem(videoItem);
        owner.svgaView.f();
        owner.currentUrl = owner.pendingUrl;
    }

    @Override
    public void onError() {
        LogUtil2.c("onError parseSVGA ");
    }
}
