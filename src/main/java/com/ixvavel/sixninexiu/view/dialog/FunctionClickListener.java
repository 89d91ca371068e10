/*
 * Wraps a Kotlin Function1 as a click listener that passes the tapped view to the callback. It
 * drops taps that CommonUtil.isQuickClick reports as too quick, and ignores a null callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class FunctionClickListener implements View.OnClickListener {
    final Function1 callback;
    @Override
    public final void onClick(View it) {
        if (com.ixvavel.sixninexiu.common.util.CommonUtil.isQuickClick()) {
            return;
        }
        Function1 callback = this.callback;
        if (callback != null) {
            // The result is cast to Unit and discarded.
            Unit unit = (Unit) callback.invoke(it);
        }
    }
    FunctionClickListener(Function1 callback) {
        super();
        this.callback = callback;
    }
}
