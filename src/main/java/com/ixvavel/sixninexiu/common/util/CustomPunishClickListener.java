/*
 * On click, opens PkDialogs' theme input dialog for the held context and text view, using a fixed
 * title; both are captured at construction.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

class CustomPunishClickListener implements View.OnClickListener {
    final Context context;
    final TextView textView;

    CustomPunishClickListener(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        PkDialogs.showThemeInputDialog(this.context, this.textView, "自定义惩罚");
    }
}
