package com.ixvavel.sixninexiu.common.util.livegift;

import android.view.ViewStub;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * SvgaAnimCallback
 * <p>
 * Playback callback of {@link LiveSvgManager}: marks the stub as animating while
 * frames are stepped, and clears the mark and triggers the next animation when
 * playback finishes.
 */
public final class SvgaAnimCallback implements SVGACallback {

    final SVGAImageView view;

    final LiveSvgManager host;

    SvgaAnimCallback(final SVGAImageView view, final LiveSvgManager host) {
        this.view = view;
        this.host = host;
    }

    @Override
    public void onFinished() {
        LogUtil2.printWithTag(this.host.logTag, "onFinished");
        SVGAImageView imageView = this.view;
        if (imageView != null) {
            imageView.clearAnimation();
        }
        ViewStub viewStub = this.host.getStub();
        if (viewStub != null) {
            // The mark is cleared before the next animation is triggered, so the stub is unmarked
            // when that one starts.
            viewStub.setTag(R.id.tag_svg_anim, null);
        }
        this.host.playNext();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRepeat() {

    }

    /**
     * The mark is set again on every frame step, so it stays set for the whole playback.
     */
    @Override
    public void onStep(int n, double d) {
        ViewStub viewStub = this.host.getStub();
        if (viewStub != null) {
            viewStub.setTag(R.id.tag_svg_anim, true);
        }
    }
}
