/*
 * Click listener that hands the clicked view and the text captured at construction to an optional
 * two-argument callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

import kotlin.jvm.functions.Function2;

final class FunctionClickListener2 implements View.OnClickListener {
    final Function2 $callback;
    final String $text;

    FunctionClickListener2(Function2 function2, String str) {
        this.$callback = function2;
        this.$text = str;
    }

    @Override
    public final void onClick(View it) {
        // Clicks that CommonUtil judges too quick are dropped. A null callback turns the click
        // into a no-op.
        if (!CommonUtil.isQuickClick()) {
            Function2 callback = this.$callback;
            if (callback != null) {
                callback.invoke(it, this.$text);
            }
        }
    }
}
