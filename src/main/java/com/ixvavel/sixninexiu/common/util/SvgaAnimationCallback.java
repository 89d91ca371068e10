/*
 * Steps through a queue of SVGA egg animations. When one finishes, the head of the animator's
 * pending list is removed and the next entry played. Once the list is empty, the animator is asked
 * to stop if idle, and a repeat callback does the same. Pause and step callbacks do nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGACallback;

/** package-private */
class SvgaAnimationCallback implements SVGACallback {
    final OldUserEggAnimator animator;

    SvgaAnimationCallback(OldUserEggAnimator animator) {
        super();

        this.animator = animator;
    }

    public void onFinished() {
        LogUtil2.debug(OldUserEggAnimator.tag, "onFinished  size = " + animator.pendingBeans.size());

        if (animator.pendingBeans != null
                && animator.pendingBeans.size() > 0) {
            // Index 0 is the animation that just finished; removing it makes the next entry the
            // head that playNext uses.
            animator.pendingBeans.remove(0);
            if (animator.pendingBeans != null
                    && animator.pendingBeans.size() > 0) {
                animator.playNext();
            } else {
                animator.stopIfIdle();
            }
        } else {
            animator.stopIfIdle();
        }
    }

    public void onPause() {
    }

    public void onRepeat() {
        animator.stopIfIdle();
    }

    public void onStep(int frame, double percentage) {
    }
}
