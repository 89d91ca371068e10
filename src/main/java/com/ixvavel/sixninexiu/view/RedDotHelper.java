package com.ixvavel.sixninexiu.view;

import android.view.View;

/**
 * Shows and hides red dots and other small markers, tolerating a null view.
 */
public final class RedDotHelper {

    private RedDotHelper() {
    }

    /** VISIBLE or GONE. */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** VISIBLE or INVISIBLE, keeping the view's place in the layout. */
    public static void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
