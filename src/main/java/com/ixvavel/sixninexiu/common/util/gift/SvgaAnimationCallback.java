/*
 * Adapts SVGA player events to the LiveCarVideoManager queue, using the manager's ViewStub tag as
 * a playing marker. Each frame step sets the marker to true. Finishing clears the view's
 * animation, sets the tag to null and plays the next item. Repeat and pause do nothing.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import android.view.ViewStub;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaAnimationCallback implements SVGACallback {

    final LiveCarVideoManager animator;
    final SVGAImageView svgaView;

    SvgaAnimationCallback(SVGAImageView svgaView, LiveCarVideoManager animator) {
        this.svgaView = svgaView;
        this.animator = animator;
    }

    @Override
    public void onFinished() {
        LogUtil2.log(animator.getTag(), "onFinished");
        if (svgaView != null) {
            svgaView.clearAnimation();
        }
        ViewStub viewStub = animator.getViewStub();
        if (viewStub != null) {
            viewStub.setTag(R.id.tag_svg_anim, null);
        }
        animator.playNext();
    }

    @Override
    public void onStep(int frame, double percentage) {
        ViewStub viewStub = animator.getViewStub();
        if (viewStub != null) {
            // This is set on every frame, so the marker stays true for the whole playback and not
            // just the first frame.
            viewStub.setTag(R.id.tag_svg_anim, true);
        }
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onPause() {
    }


}
