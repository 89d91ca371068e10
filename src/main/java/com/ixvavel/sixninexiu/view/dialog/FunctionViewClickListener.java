/*
 * Click listener that passes the clicked view and the fixed text given at construction to an
 * optional two-argument callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

import kotlin.jvm.functions.Function2;

final class FunctionViewClickListener implements View.OnClickListener {
    final Function2 $callback;
    final String $text;

    FunctionViewClickListener(Function2 function2, String str) {
        this.$callback = function2;
        this.$text = str;
    }

    @Override
    public final void onClick(View it) {
        // Clicks that CommonUtil reports as too quick are ignored, and with a null callback
        // nothing happens.
        if (!CommonUtil.isQuickClick()) {
            Function2 it2 = this.$callback;
            if (it2 != null) {
                it2.invoke(it, this.$text);
            }
        }
    }
}
