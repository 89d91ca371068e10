package com.ixvavel.sixninexiu.view.photowings;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The album folder list of the photo picker; when it closes, the activity window is back at full
 * opacity.
 */
public class DirPopupWindow extends PopupWindow {
    private final Activity activity;

    public DirPopupWindow(View contentView, int width, int height, boolean focusable, Activity activity) {
        super(contentView, width, height, focusable);
        this.activity = activity;
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
            lp.alpha = 1.0f;
            this.activity.getWindow().setAttributes(lp);
        });
    }
}
