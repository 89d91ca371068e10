/*
 * On click, reports false to the LivePlayerFragment's result callback. If no callback is set, the
 * click does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class CallbackClickListener implements View.OnClickListener {
    final LivePlayerFragment fragment;
    
    @Override
    public final void onClick(View v) {
        Function1<Boolean, Unit> resultCallback = fragment.getResultCallback();
        if (resultCallback != null) {
            resultCallback.invoke(false);
        }
    }

    CallbackClickListener(LivePlayerFragment fragment) {
        this.fragment = fragment;
    }
}
