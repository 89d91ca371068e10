/*
 * Drives ChatSvgaAnimator's messageQueue from SVGA player events. When an animation finishes, the
 * head entry is removed, and playNextMessage runs if entries remain, otherwise stopIfIdle. A
 * repeat also calls stopIfIdle.
 */
package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGACallback;

class AnimationQueueCallback implements SVGACallback {
   final ChatSvgaAnimator owner;

   AnimationQueueCallback(final ChatSvgaAnimator owner) {
      this.owner = owner;
   }

   @Override
   public void onPause() {
   }

   @Override
   public void onRepeat() {
      this.owner.stopIfIdle();
   }

   @Override
   public void onFinished() {
      LogUtil.d(ChatSvgaAnimator.TAG, "onFinished  size = " + this.owner.messageQueue.size());
      if (this.owner.messageQueue != null && this.owner.messageQueue.size() > 0) {
         // Removal comes first so the size check sees only what is left: a queue of 1 becomes
         // empty and ends in stopIfIdle.
         this.owner.messageQueue.remove(0);
         if (this.owner.messageQueue != null && this.owner.messageQueue.size() > 0) {
            this.owner.playNextMessage();
         } else {
            this.owner.stopIfIdle();
         }
      } else {
         this.owner.stopIfIdle();
      }

   }

   @Override
   public void onStep(int frame, double percentage) {
   }
}
