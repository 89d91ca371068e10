/*
 * Animation callback for an SVGA playback in the rank manager: when playback finishes it hides the
 * center view and layout, then posts the stored box result; pause, repeat and step events are
 * ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.MBLiveS12ResultBean;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.opensource.svgaplayer.SVGACallback;

class SvgaFinishListener implements SVGACallback {

    final MBLiveS12ResultBean result;

    final S9RankManager owner;

    SvgaFinishListener(S9RankManager owner, MBLiveS12ResultBean result) {
         this.owner = owner;
         this.result = result;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {
        ViewFitterUtilKt.setVisibleOrGoneSafe(owner.centerView, false);
        ViewFitterUtilKt.setVisibleOrGoneSafe(owner.centerLayout, false);
        owner.postBoxResult(result);
    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int i, double v) {

    }
}
