/*
 * Moves the 3v3 timer marker image and the rank progress bar to a percentage. The bar's current
 * width is used as the pixel scale and cached on the owner.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

class ProgressBarUpdateTask implements Runnable {
    final Team3v3Manager owner;
    final RelativeLayout.LayoutParams layoutParams;
    final int progress;
    final Boolean animate;
    
    ProgressBarUpdateTask(Team3v3Manager owner, RelativeLayout.LayoutParams layoutParams, int progress, Boolean animate) {
        this.owner = owner;
        this.layoutParams = layoutParams;
        this.progress = progress;
        this.animate = animate;
    }
    
    @RequiresApi(api = 24)
    @Override
    public void run() {
        // Refresh the cached width whenever the bar's measured width has changed, so the marker
        // follows layout changes.
        if (this.owner.rankProgress != null && this.owner.rankProgress.getWidth() != this.owner.pendingIndex) {
            this.owner.pendingIndex = this.owner.rankProgress.getWidth();
        }
        // Converts percent to pixels, multiplying before dividing to keep integer precision:
        // progress 40 on a 500 px bar gives a left margin of 200.
        this.layoutParams.setMargins(this.progress * this.owner.pendingIndex / 100, 0, 0, 0);
        LogUtil2.logDebug("3V3Manager   schedule * mProgressWidth /   " + this.progress * this.owner.pendingIndex / 100);
        this.owner.timerScheduleImage.setLayoutParams(this.layoutParams);
        if (this.owner.rankProgress != null) {
            // animate is unboxed here, so it must not be null; the two-argument setProgress is the
            // API 24 call that the annotation covers.
            if (this.animate) {
                this.owner.rankProgress.setProgress(this.progress, this.animate);
            } else {
                this.owner.rankProgress.setProgress(this.progress);
            }
        }
    }
}
