/*
 * Extends FinishCallback so that, after the inherited onFinished runs, a Kotlin function is called
 * with true; a null function is skipped.
 */
package com.ixvavel.sixninexiu.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FinishCallbackAdapter extends FinishCallback {

    final Function1<Boolean, Unit> callback;

    @Override
    public void onFinished() {
        super.onFinished();
        Function1<Boolean, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(true);
        }

    }

    FinishCallbackAdapter(Function1<Boolean, Unit> callback) {
        this.callback = callback;
    }
}
