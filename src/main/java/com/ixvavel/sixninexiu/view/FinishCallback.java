package com.ixvavel.sixninexiu.view;

import com.opensource.svgaplayer.SVGACallback;

/**
 * SVGA callback that does nothing by default; subclasses override the events they need
 * (mostly onFinished).
 */
public abstract class FinishCallback implements SVGACallback {

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
