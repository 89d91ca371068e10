package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import m.b.a.d_2;

class SvgaLoadCallback5 implements SVGAParser.ParseCompletion {
    final ConnectVoiceHelper helper;

    SvgaLoadCallback5(ConnectVoiceHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onComplete(@d_2 SVGAVideoEntity videoItem) {
        // The view is made visible before the video is attached and played.
        ViewUtil.setVisible(helper.voiceSvga);
        helper.voiceSvga.setVideoItem(videoItem);
        helper.voiceSvga.startAnimation();
    }

    @Override
    public void onError() {
        // Only an error resets svgaLoading; success leaves it unchanged.
        helper.svgaLoading = false;
    }
}
