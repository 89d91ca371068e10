/*
 * Plays an SVGA animation once parsing finishes, in an SVGAImageView held through a SoftReference,
 * so a pending parse does not keep the view alive. If the view has been collected, the parsed item
 * is dropped.
 */
package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.SoftReference;

import androidx.annotation.NonNull;

// SVGA加载回调
class LocalSvgaLoadCallback implements SVGAParser.ParseCompletion {
    final SvgaAnimationManager loader;
    final SoftReference viewRef;
    
    LocalSvgaLoadCallback(SvgaAnimationManager loader, SoftReference viewRef) {
        this.loader = loader;
        this.viewRef = viewRef;
    }
    
    @Override
    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        // A null reference and a cleared referent are treated the same: nothing is set and nothing
        // starts.
        if (this.viewRef != null && this.viewRef.get() != null) {
            ((SVGAImageView) this.viewRef.get()).setVideoItem(videoItem);
            ((SVGAImageView) this.viewRef.get()).startAnimation();
        }
    }
    
    @Override
    public void onError() {
    }
}
