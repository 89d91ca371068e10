package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.WindowManager;

class FloatingViewCloser implements View.OnClickListener {

    final View view;
    final WindowManager windowManager;

    FloatingViewCloser(View arg1, WindowManager arg2) {
        this.view = arg1;
        this.windowManager = arg2;
    }

    /**
     * Hides the view before removing it. The clicked view argument is not used.
     * WindowManager.removeView throws if the view is not attached.
     */
    public void onClick(View arg3) {
        this.view.setVisibility(View.GONE);
        this.windowManager.removeView(this.view);
    }
}
