/*
 * Singleton whose checks return fixed answers and ignore any callbacks passed in. The ready,
 * retry, active, enabled, allowed, available and supported checks are true, blocked and closed are
 * false, and the state code is 0. Only dispatch reads its input: it runs one of two optional
 * callbacks depending on whether the state is 1. The no-argument checks forward to their
 * callback-taking variants with both callbacks null.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class FeatureGate {
    /**
     * Matches the value that dispatch tests for, although dispatch compares against the literal 1
     * and not this constant.
     */
    public static final int STATE_READY = 1;
    /**
     * The only instance, since the constructor is private.
     */
    public static final FeatureGate INSTANCE = new FeatureGate();

    private FeatureGate() {
    }

    /**
     * Default-argument bridge: bit 2 of the mask drops the first callback and bit 4 drops the
     * second. For example, mask 6 calls dispatch(i, null, null). The last parameter is ignored.
     */
    public static boolean dispatch$default(FeatureGate featureGate, int i, Function0 function0, Function0 function02, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            function0 = null;
        }
        if ((i2 & 4) != 0) {
            function02 = null;
        }
        return featureGate.dispatch(i, function0, function02);
    }

    public final boolean isReady() {
        return checkWithCallbacks(null, null);
    }

    public final boolean canRetry() {
        return canRetryWith(null, null);
    }

    public final boolean isActive() {
        return isReadyWith(null, null);
    }

    public final boolean isEnabled() {
        return isEnabledWith(null, null);
    }

    public final boolean isAllowed() {
        return isAllowedWith(null, null);
    }

    /** Runs the first callback when the state is 1, otherwise the second one. */
    public final boolean dispatch(int i, @Nullable Function0<Unit> function0, @Nullable Function0<Unit> function02) {
        boolean z;
        // The result follows the branch and not the callbacks: true for state 1 even when
        // function0 is null, false for any other state.
        if (i == 1) {
            if (function0 != null) {
                function0.invoke();
            }
            z = true;
        } else {
            if (function02 != null) {
                function02.invoke();
            }
            z = false;
        }
        return z;
    }

    private final boolean isReadyWith(Function0<Unit> function0, Function0<Unit> function02) {
        return true;
    }

    /**
     * Always 0, which is not 1, so passing it to dispatch takes the second branch and returns
     * false.
     */
    public final int getStateCode() {
        return 0;
    }

    /**
     * Neither callback is ever invoked, and the result is always true.
     */
    public final boolean checkWithCallbacks(@Nullable Function0<Unit> function0, @Nullable Function0<Unit> function02) {
        return true;
    }

    public final boolean isAvailable() {
        return true;
    }

    public final boolean canRetryWith(@Nullable Function0<Unit> function0, @Nullable Function0<Unit> function02) {
        return true;
    }

    public final boolean isSupported() {
        return true;
    }

    public final boolean isEnabledWith(@Nullable Function0<Unit> function0, @Nullable Function0<Unit> function02) {
        return true;
    }

    public final boolean isAllowedWith(@Nullable Function0<Unit> function0, @Nullable Function0<Unit> function02) {
        return true;
    }

    public final boolean isBlocked() {
        return false;
    }

    public final boolean isClosed() {
        return false;
    }
}
