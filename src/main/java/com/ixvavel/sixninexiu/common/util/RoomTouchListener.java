/*
 * When the finger lifts while the panel is shown, it hides the ToolbarController's panel, calls
 * its helper with true, and posts an OwnerRunnable 200 ms later on the root view.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.MotionEvent;
import android.view.View;

class RoomTouchListener implements View.OnTouchListener {
    final ToolbarController host;

    RoomTouchListener(ToolbarController toolbarController) {
        this.host = toolbarController;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP.
        if (motionEvent.getAction() == 1 && this.host.panelView.isShown()) {
            this.host.hidePanel();
            ToolbarController.access$12500(this.host, true);
            this.host.rootView.postDelayed(new OwnerRunnable(this), 200);
        }
        // Returning false leaves the touch unconsumed, so the view still gets its normal handling.
        return false;
    }
}
