package com.ixvavel.sixninexiu.view;

import android.app.Dialog;
import android.content.Context;

import com.ixvavel.sixninexiu.R;

/**
 * Loading dialog: a spinner that the user cannot cancel by touching outside.
 */
public class CustomerDialog extends Dialog {

    public CustomerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void init() {
        setContentView(R.layout.ns_dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
