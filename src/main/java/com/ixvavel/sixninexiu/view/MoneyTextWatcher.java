/*
 * Passes each text change of the watched field to the callback returned by the view's
 * getUserInputMoney. The callback is fetched again on every change, so one set later still
 * receives text, and a null callback is skipped.
 */
package com.ixvavel.sixninexiu.view;

import com.ixvavel.sixninexiu.common.util.listener.SimpleTextWatcher;

import kotlin.jvm.functions.Function1;

public final class MoneyTextWatcher extends SimpleTextWatcher {
    final ZhiFuItemView view;

    MoneyTextWatcher(ZhiFuItemView view) {
        super();
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        super.onTextChanged(s, start, before, count);
        Function1 input = view.getUserInputMoney();
        if (input != null) {
            input.invoke(s);
        }
    }
}
