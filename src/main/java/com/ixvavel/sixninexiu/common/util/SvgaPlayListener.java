package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGACallback;

/**
 * When an upgrade animation has played to its end, the helper moves on to the next queued result.
 */
class SvgaPlayListener implements SVGACallback {
    final WealthGradeAnimHelper owner;

    SvgaPlayListener(WealthGradeAnimHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        owner.finishCurrent();
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
