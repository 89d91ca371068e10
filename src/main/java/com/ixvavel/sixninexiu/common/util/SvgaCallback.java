package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import m.b.a.d_2;

class SvgaCallback implements SVGAParser.ParseCompletion {

    final TeamPanel svgaView;

    SvgaCallback(TeamPanel svgaView2) {
        svgaView = svgaView2;
    }

    @Override
    public void onComplete(@d_2 SVGAVideoEntity videoItem) {
        svgaView.svgaEnabled = true;
        svgaView.teamFightSvga.setVideoItem(videoItem);
        svgaView.teamFightSvga.startAnimation();
        Logger.debug("vsSvgaImageView ========== onComplete");
    }

    @Override
    public void onError() {
        svgaView.svgaEnabled = false;
        svgaView.teamFightSvga.setImageResource(R.drawable.icon_team_3v3);
        Logger.debug("vsSvgaImageView ========== onError");
    }
}
