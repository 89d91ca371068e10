/*
 * Click listener that opens PkDialogs' theme input dialog with the stored context, target TextView
 * and a fixed title; the clicked view is ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

 class ThemeClickListener implements View.OnClickListener {

    final Context context;
    final TextView textView;

    ThemeClickListener(Context mContext,TextView m) {
        this.context = mContext;
        this.textView = m;

    }

    @Override
    public void onClick(View view) {

        PkDialogs.showThemeInputDialog(context, textView,"自定义主题");

    }

}
