package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class KeyboardVisibilityHelper {
    boolean keyboardShown = false;
    long lastChangeTime = 0;

    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams layoutParams;

    private KeyboardVisibilityHelper(Activity activity) {
        // The content frame must already have a child, so this runs after the layout is set.
        this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        this.layoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    public static void install(Activity activity) {
        new KeyboardVisibilityHelper(activity);
    }

    /**
     * Reports true when the hidden part exceeds a quarter of the root. If the height is unchanged,
     * the last known state stands.
     */
    final boolean isKeyboardShowing() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != this.lastVisibleHeight) {
            this.lastVisibleHeight = visibleHeight;
            // Example: a 2000 px root with 1200 px visible hides 800 px, which is more than 500,
            // so the keyboard counts as shown.
            int height = this.contentView.getRootView().getHeight();
            // the keyboard is taken as open when it hides more than a quarter of the root view
            if (height - visibleHeight > height / 4) {
                return true;
            }
        } else {
            return keyboardShown;
        }
        return false;
    }
}
