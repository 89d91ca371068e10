/*
 * Parse result handler for Team3v3Manager's SVGA view. Success sets svgaEnabled to true and plays
 * the parsed animation in teamFightSvga; failure sets it false and shows the static 3v3 icon in
 * the same view instead.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import androidx.annotation.NonNull;

class SvgaCallback implements SVGAParser.ParseCompletion {

    final Team3v3Manager svgaView;

    SvgaCallback(Team3v3Manager svgaView2) {
        svgaView = svgaView2;
    }

    @Override
    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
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
