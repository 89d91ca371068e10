/*
 * Receives the result of parsing an SVGA animation and stores it on the micro-video fragment as
 * headSvga.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

class SvgaCallback implements SVGAParser.ParseCompletion {

    final MicroVideoPlayFragment owner;

    SvgaCallback(MicroVideoPlayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(@NotNull SVGAVideoEntity videoEntity) {
        LogUtil2.log("svgEntry : ", "svg is onComplete");
        owner.headSvga = videoEntity;
    }

    @Override
    public void onError() {
        // On error only a log line is written, so headSvga keeps whatever value it already had.
        LogUtil2.log("svgEntry : ", "svg is onError");
    }

}
