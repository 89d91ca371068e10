/*
 * Adapts a Kotlin Function1 to FinishCallback: onFinished invokes it with true, and does nothing
 * when the function is null.
 */
package com.ixvavel.sixninexiu.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VoiceGameFinishCallbackAdapter extends FinishCallback {
    VoiceGameFinishCallbackAdapter(Function1 cb) {
        super();
        this.callback = cb;
    }

    @Override
    public void onFinished() {
        Function1 listener = this.callback;
        if (this.callback != null) {
            Boolean finished = true;
            Unit result = (Unit)listener.invoke(finished);
        }

    }

    final Function1 callback;
}
