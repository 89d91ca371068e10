/*
 * Finishes an Activity that may be null, skipping one already finishing. Any Throwable from these
 * calls is caught and wrapped, so close never throws to its caller.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class ActivityCloser {
    public static final void close(@Nullable Activity $this$close) {
        if ($this$close == null) {
            return;
        }
        Object result;
        try {
            if (!$this$close.isFinishing()) {
                $this$close.finish();
            }
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
    }
}
