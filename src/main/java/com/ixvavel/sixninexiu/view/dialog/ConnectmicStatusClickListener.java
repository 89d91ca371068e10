/*
 * Forwards a tap to a three-argument callback, together with the text and ConnectmicStatusData
 * captured at construction, so one callback can serve many rows.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.bean.ConnectmicStatusData;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

import kotlin.jvm.functions.Function3;

final class ConnectmicStatusClickListener implements View.OnClickListener {
    final Function3 callback;

    final String text;

    final ConnectmicStatusData data;

    ConnectmicStatusClickListener(Function3 callback, String text, ConnectmicStatusData data) {
        this.callback = callback;
        this.text = text;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Repeated taps that CommonUtil.isQuickClick() catches are dropped, and a null callback
        // turns the tap into a no-op.
        if(CommonUtil.isQuickClick()) return;
        Function3 callback = this.callback;
        if (callback != null) {
            callback.invoke(view, this.text, this.data);
        }
    }
}
