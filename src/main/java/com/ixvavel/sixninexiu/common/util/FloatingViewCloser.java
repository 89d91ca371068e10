/*
 * Click listener that hides the stored view and then removes it through the stored WindowManager;
 * the clicked view itself is not used.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.WindowManager;

class FloatingViewCloser implements View.OnClickListener {

    final View view;
    final WindowManager windowManager;

    FloatingViewCloser(View view, WindowManager windowManager) {
        this.view = view;
        this.windowManager = windowManager;
    }

    public void onClick(View v) {
        this.view.setVisibility(View.GONE);
        this.windowManager.removeView(this.view);
    }
}
