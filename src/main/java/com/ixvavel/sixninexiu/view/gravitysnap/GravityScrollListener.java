/*
 * Scroll listener that reports the snapped position once per snap. Entering the settling state
 * drops pendingSnap. Reaching idle with pendingSnap still set asks the helper for the target
 * position and passes it to the listener.
 */
package com.ixvavel.sixninexiu.view.gravitysnap;

import androidx.recyclerview.widget.RecyclerView;

class GravityScrollListener extends RecyclerView.OnScrollListener {
    final GravityHelper helper;

    GravityScrollListener(GravityHelper helper1) {
        this.helper = helper1;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 2 = settling
        if (newState == 2) {
            helper.pendingSnap = false;
        }
        // 0 = idle
        if (newState == 0 && helper.pendingSnap && helper.snapListener != null) {
            int pos = helper.findTargetSnapPosition(recyclerView);
            if (pos != -1) {
                helper.snapListener.onSnapPositionChanged(pos);
            }
            // The flag is cleared even when no position was found, so the next report needs a new
            // target from findSnapView.
            helper.pendingSnap = false;
        }
    }
}
