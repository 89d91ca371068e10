/*
 * Parse callback for the SVGA animation of SvgaAnimHelper: success swaps the placeholder for the
 * animation view and starts playing, while failure only clears the helper's loading flag.
 */
package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import androidx.annotation.NonNull;

class PlaceholderSvgaLoadCallback implements SVGAParser.ParseCompletion {
    final SvgaAnimHelper owner;

    PlaceholderSvgaLoadCallback(SvgaAnimHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        // The animation view is shown and the placeholder removed before the item is set and
        // started.
        ViewUtils.setVisible(owner.svgaImage);
        ViewUtils.setGone(owner.placeholder);
        owner.svgaImage.setVideoItem(videoItem);
        owner.svgaImage.startAnimation();
    }

    @Override
    public void onError() {
        owner.loading = false;
    }
}
