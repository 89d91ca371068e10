/*
 * Lets Kotlin code call DiscoveryFragment.releaseVideo as a no-argument function; the declared
 * Unit result is returned as null.
 */
package com.ixvavel.sixninexiu.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class NullReturnAction implements Function0<Unit> {
    final DiscoveryFragment fragment;

    NullReturnAction(DiscoveryFragment discoveryDynamicFragment) {
        this.fragment = discoveryDynamicFragment;
    }

    @Override
    public Unit invoke() {
        this.fragment.releaseVideo();
        return null;
    }
}
