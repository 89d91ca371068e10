/*
 * Receives the result of parsing the SVGA animation for MicroVideoPlayFragment's music record
 * view: on success the parsed entity is kept on the fragment and played on musicRecordView, on
 * failure only a log line is written.
 */
package com.ixvavel.sixninexiu.fragment;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

import org.jetbrains.annotations.NotNull;

/**
 * svga加载回调
 */
class MusicRecordSvgaLoadCallback implements SVGAParser.ParseCompletion {

    final MicroVideoPlayFragment svgaHolder;

    MusicRecordSvgaLoadCallback(MicroVideoPlayFragment svgaHolder) {
        this.svgaHolder = svgaHolder;
    }

    @Override
    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
        LogUtil2.logWithTag("svgEntry : ", "svg is onComplete");
        svgaHolder.musicSvga = videoItem;
        // Reads back the field just set, so the stored entity and the one being played are the
        // same object.
        svgaHolder.musicRecordView.setVideoItem(svgaHolder.musicSvga);
        svgaHolder.musicRecordView.startAnimation();
    }

    @Override
    public void onError() {
        LogUtil2.logWithTag("svgEntry : ", "svg is onError");
    }
}
