package com.ixvavel.sixninexiu.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain dialog that hosts the share panel; callers set its window content, size and animation.
 */
public class ShareAlerDialog extends Dialog {

    public ShareAlerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
