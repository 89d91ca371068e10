/*
 * Plays a parsed SVGA animation in the SvgaPlayHelper's image view and records the helper's url as
 * loaded; a parse error is only logged.
 */
package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;

import androidx.annotation.NonNull;

class BannerSvgaCallback implements SVGAParser.ParseCompletion {
    final SvgaPlayHelper owner;

    BannerSvgaCallback(SvgaPlayHelper helper) {
        owner = helper;
    }

    @Override
    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        owner.imageView.setVideoItem(videoItem);
        owner.imageView.startAnimation();
        // Assigned only after a successful parse, so a failure keeps the previous loadedUrl.
        owner.loadedUrl = owner.url;
    }

    @Override
    public void onError() {
        LogUtil2.c("onError parseSVGA ");
    }
}
