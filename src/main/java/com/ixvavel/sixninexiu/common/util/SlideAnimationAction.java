/*
 * Slides the runway view along X after its display time, using a 500 ms animator stored on the
 * controller. It attaches a QueueAdvanceListener that holds a soft reference to the controller.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ObjectAnimator;

import java.lang.ref.SoftReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

class SlideAnimationAction implements Function0<Unit> {
    final RunwayMessageController owner;

    SlideAnimationAction(RunwayMessageController dialogController) {
        this.owner = dialogController;
    }

    @Override
    public Unit invoke() {
        // An elapsed time of 1500 ms gives a 2500 ms start delay; past 4000 ms the delay is a
        // fixed 500 ms.
        long elapsed = System.currentTimeMillis() - owner.animationStartTime;
        // The target offset is startOffset plus 8.5 dp.
        owner.resetAnimator = ObjectAnimator.ofFloat(owner.runwayView, "translationX", new float[]{0.0f, owner.startOffset + ViewFitterUtilKt.dpToPxFloat(owner.context, 8.5f)});
        owner.resetAnimator.setDuration(500);
        owner.resetAnimator.addListener(new RunwayMessageController.QueueAdvanceListener(new SoftReference<>(owner)));
        // keep the message visible for at least 4 seconds before sliding it out
        owner.resetAnimator.setStartDelay(elapsed <= 4000 ? 4000 - elapsed : 500);
        owner.resetAnimator.start();
        return null;
    }
}
