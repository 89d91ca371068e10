/*
 * Animation listener that acts only when an animation ends: it sets the target view visible or
 * gone according to the stored flag, then detaches the animation.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.animation.Animation;

import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

public final class ViewFadeAnimationListener implements Animation.AnimationListener {

  ViewFadeAnimationListener(android.view.View targetView, boolean isVisible) {
    view = targetView;
    visible = isVisible;
  }

  private final View view;
  private final boolean visible;

  @Override
  public void onAnimationStart(android.view.animation.Animation animation) {
  }

  @Override
  public void onAnimationEnd(android.view.animation.Animation animation) {
    ViewFitterUtilKt.setVisibleOrGoneSafe(view, visible);
    // Clearing after the visibility change removes whatever the finished animation still applies
    // to the view.
    view.clearAnimation();
  }

  @Override
  public void onAnimationRepeat(android.view.animation.Animation animation) {
  }
}
