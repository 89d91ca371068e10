/*
 * Watches each step of the SVGA animation in a FairylandTreasureHuntFragment and freezes it on the
 * fragment's target frame. When that frame is reached while the animation is not already stopped,
 * it pauses, records the stop frame and notifies the fragment. It then starts the next round and
 * shows a pending result if the fragment reports either. requireView throws if the fragment has no
 * view when such a step arrives.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaStepCallback implements SVGACallback {
    final FairylandTreasureHuntFragment fragment;
    
    @Override
    public void onStep(int i, double d) {
        // Stop the animation once it reaches the target frame
        if (!FairylandTreasureHuntFragment.isStopped(fragment) && i == fragment.getTargetFrame()) {
            ((SVGAImageView) fragment.requireView().findViewById(R.id.mSvgaImage)).pauseAnimation();
            ((SVGAImageView) fragment.requireView().findViewById(R.id.mSvgaImage)).stepToFrame(i, false);
            FairylandTreasureHuntFragment.setStopFrame(fragment, i);
            fragment.onAnimationStopped();
            // Both checks run after onAnimationStopped, and a next round is started before any
            // pending result is shown.
            if (FairylandTreasureHuntFragment.hasNextRound(fragment)) {
                fragment.startNextRound();
            }
            if (FairylandTreasureHuntFragment.hasPendingResult(fragment)) {
                fragment.showPendingResult();
            }
            LogUtil2.print("仙山夺宝 停在哪", "" + i);
        }
    }
    
    @Override
    public void onFinished() {
    }
    
    @Override
    public void onRepeat() {
    }
    
    @Override
    public void onPause() {
    }
    
    SvgaStepCallback(FairylandTreasureHuntFragment fairylandTreasureHuntFragment) {
        this.fragment = fairylandTreasureHuntFragment;
    }
}
