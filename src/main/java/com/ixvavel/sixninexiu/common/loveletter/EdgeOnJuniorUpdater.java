/*
 * Runnable that, when executed, finds the consEdgeOnJunior ConstraintLayout inside the held view
 * and passes it with false to setVisibleOrGoneSafe.
 */
package com.ixvavel.sixninexiu.common.loveletter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

/**
 * @description 隐藏 EdgeOnJunior 布局
 */
final class EdgeOnJuniorUpdater implements Runnable {
  final EdgeOnJuniorView view;

  EdgeOnJuniorUpdater(EdgeOnJuniorView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    // The lookup happens at run time, not at construction, so it sees the view's children as they
    // are then.
    ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.consEdgeOnJunior);
    ViewFitterUtilKt.setVisibleOrGoneSafe(constraintLayout, false);
  }
}
