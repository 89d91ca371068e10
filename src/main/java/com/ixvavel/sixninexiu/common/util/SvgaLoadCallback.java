/*
 * SVGA parse callback that, once a video entity is parsed, puts it into the image view held by a
 * soft reference and starts the animation.
 */
package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.SoftReference;

import org.jetbrains.annotations.NotNull;

 class SvgaLoadCallback implements SVGAParser.ParseCompletion {
    final SoftReference ref;
    final SvgaAnimationManager owner;

     SvgaLoadCallback(SvgaAnimationManager svgaAnimationManager, SoftReference softReference) {
        this.owner = svgaAnimationManager;
        this.ref = softReference;
    }

    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
        // If the reference is null or the view has already been collected, the parsed result is
        // dropped and nothing plays.
        if (this.ref != null && this.ref.get() != null) {
            SoftReference soRef = new SoftReference(videoItem);
            if (soRef.get() != null) {
                ((SVGAImageView) this.ref.get()).setVideoItem((SVGAVideoEntity) soRef.get());
                ((SVGAImageView) this.ref.get()).startAnimation();
            }
        }
    }

    /**
     * Parse errors are ignored, and the view is left as it was.
     */
    public void onError() {
    }
}
