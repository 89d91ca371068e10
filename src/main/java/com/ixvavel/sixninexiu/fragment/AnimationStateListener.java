/*
 * Tracks the heart animation on the micro video fragment. Starting it clears heartAnimationDone,
 * and ending it calls the fragment's cancelHeartAnimation.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.animation.Animation;

class AnimationStateListener implements Animation.AnimationListener {
    final MicroVideoPlayFragment fragment;
    AnimationStateListener(MicroVideoPlayFragment shortVideoDetailFragment){
      this.fragment = shortVideoDetailFragment;
    }
   @Override
   public void onAnimationRepeat(Animation animation) {

   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // This runs only when the animation finishes; repeats are ignored.
      fragment.cancelHeartAnimation();
   }

   @Override
   public void onAnimationStart(Animation animation){
      fragment.heartAnimationDone = false;
   }
}
