/*
 * Watches global layouts of a view tree and broadcasts act_key_show or act_key_hide when the
 * keyboard visibility reported by KeyboardVisibilityHelper changes.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.ViewTreeObserver;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardVisibilityHelper this_;

    KeyboardLayoutListener(KeyboardVisibilityHelper keyboardVisibilityHelper) { this_ = keyboardVisibilityHelper; }

    @Override
    public void onGlobalLayout() { long currentTime = System.currentTimeMillis();
            // Layouts within 300 ms of the last checked one are skipped. For example, calls at 0
            // and 200 ms are checked only once, and the next check happens at 300 ms or later.
            if(currentTime - this_.lastChangeTime < 300L){
                return;
            }
            this_.lastChangeTime = currentTime;
            boolean isVisible = this_.isKeyboardShowing();
            if(this_.keyboardShown == isVisible){
                return;
            }
            if(isVisible){
                BroadcastHelper.getInstance().send("act_key_show", 1048581, null);
            } else {
                BroadcastHelper.getInstance().send("act_key_hide", 1048581, null);
            }
            // Stored after the broadcast, so repeated layouts in the same state send nothing.
            this_.keyboardShown = isVisible;
        }
}
