/*
 * Shows the parsed animation in the voice panel's voiceSvga view. A failed parse clears the
 * panel's svgaLoading flag so a later request can try again.
 */
package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import androidx.annotation.NonNull;

class MarrySvgaLoadCallback implements SVGAParser.ParseCompletion {
    final VoiceMarryPanel helper;

    MarrySvgaLoadCallback(VoiceMarryPanel helper) {
        this.helper = helper;
    }

    @Override
    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        // The view is made visible before it gets its item, so it never shows an empty frame.
        ViewUtil.setVisible(helper.voiceSvga);
        helper.voiceSvga.setVideoItem(videoItem);
        helper.voiceSvga.startAnimation();
    }

    @Override
    public void onError() {
        helper.svgaLoading = false;
    }
}
