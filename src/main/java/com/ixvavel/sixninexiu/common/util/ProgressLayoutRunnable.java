/*
 * Positions a PK progress bar and its timer marker on the owning PkController. At 100, the
 * schedule layout is anchored after the rank progress view with no offset. Otherwise it is
 * anchored after the first rank label and the marker is shifted in proportion to progress. Finally
 * the bar's progress is set.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Build;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.ixvavel.sixninexiu.R;

class ProgressLayoutRunnable implements Runnable {

  ProgressLayoutRunnable(
    PkController parent,
    int prog,
    RelativeLayout.LayoutParams rrm,
    Boolean pro) {
    owner = parent;
    progress = prog;
    margins = rrm;
    animate = pro;
  }

  private final PkController owner;
  private final int progress;
  private final RelativeLayout.LayoutParams margins;
  private final Boolean animate;

  /**
   * Needs API 24 for the animated setProgress overload.
   */
  @Override
  @RequiresApi(api = Build.VERSION_CODES.N)
  public void run() {
    // addRule with the same verb replaces the previous anchor, so each run moves the layout
    // between the two anchors.
    if (progress == 100) {
      RelativeLayout.LayoutParams rrr = (RelativeLayout.LayoutParams)
          owner.scheduleLayout.getLayoutParams();
      rrr.addRule(RelativeLayout.END_OF, R.id.progress_rank);
      owner.scheduleLayout.setLayoutParams(rrr);
      margins.setMargins(0, 0, 0, 0);
    } else {
      RelativeLayout.LayoutParams rrr = (RelativeLayout.LayoutParams)
          owner.scheduleLayout.getLayoutParams();
      rrr.addRule(RelativeLayout.END_OF, R.id.tv_rank_1);
      owner.scheduleLayout.setLayoutParams(rrr);
      if (owner.progressBar != null
          && owner.progressBar.getWidth() != owner.progressWidth) {
        owner.progressWidth = owner.progressBar.getWidth();
      }
      // Multiplying before dividing keeps precision: progress 40 on a 500-pixel bar gives a
      // 200-pixel left margin.
      margins.setMargins(progress * owner.progressWidth / 100, 0, 0, 0);
    }
    if (owner.timerScheduleView != null) {
      owner.timerScheduleView.setLayoutParams(margins);
    }
    if (owner.progressBar != null) {
      if (animate) {
        owner.progressBar.setProgress(progress, animate.booleanValue());
      } else {
        owner.progressBar.setProgress(progress);
      }
    }
  }
}
