package com.ixvavel.sixninexiu.view;

import android.widget.TextView;

/**
 * Small text styling helpers.
 */
public final class TextViewHelper {

    private TextViewHelper() {
    }

    /** Bold (fake bold, so any font works) or regular text. */
    public static void setStyle(TextView textView, boolean bold) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(bold);
            textView.invalidate();
        }
    }
}
