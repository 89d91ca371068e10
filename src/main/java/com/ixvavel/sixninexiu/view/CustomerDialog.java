package com.ixvavel.sixninexiu.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/**
 * Loading dialog: a spinner that the user cannot cancel by touching outside, with a line of text
 * and an optional progress figure after it.
 */
public class CustomerDialog extends Dialog {
    private String content = "";

    public CustomerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void init() {
        setContentView(R.layout.ns_dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    public void setContent(String content, boolean cancelable) {
        this.content = content == null ? "" : content;
        setCancelable(cancelable);
        showText(this.content);
    }

    public void setProgress(String progress) {
        showText(content + " " + progress);
    }

    private void showText(String text) {
        TextView textView = findViewById(R.id.tv_dialog);
        if (textView != null) {
            textView.setText(text);
        }
    }
}
