/*
 * Closes a floating overlay on click by hiding the given view and then removing the container from
 * the WindowManager. The container must still be attached there, or removeView throws.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.WindowManager;

class FloatingViewCloseListener implements View.OnClickListener {

    final View outer;
    final WindowManager windowManager;
    final View innerContainer;

    FloatingViewCloseListener(View view, WindowManager wm, View layout) {
        this.outer = view;
        this.windowManager = wm;
        this.innerContainer = layout;
    }

    @Override
    public void onClick(View v) {
        outer.setVisibility(View.GONE);
        windowManager.removeView(innerContainer);
    }
}
