/*
 * Two-argument callback handed to Kotlin code by the discovery fragment; it ignores the integer
 * and string it receives and returns null in place of a Unit value.
 */
package com.ixvavel.sixninexiu.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class IntStringCallback implements Function2<java.lang.Integer, java.lang.String, Unit> {
    final DiscoveryFragment owner;

    IntStringCallback(DiscoveryFragment discoveryFragmentVar) {
        owner = discoveryFragmentVar;
    }

    @Override
    public Unit invoke(Integer integer, String string) {
        return null;
    }
}
