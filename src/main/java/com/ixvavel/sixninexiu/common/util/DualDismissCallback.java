/*
 * Kotlin function callback that resets the owner's top and bottom SVG managers, each only if it is
 * not null; the Boolean argument is ignored and null is returned in place of Unit.
 */
package com.ixvavel.sixninexiu.common.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DualDismissCallback implements Function1<Boolean, Unit> {
    DualDismissCallback(CarouselController owner) {
        this.owner = owner;
    }

    final CarouselController owner;

    @Override
    public Unit invoke(Boolean b) {
        if (null != owner.topSvgManager) {
            owner.topSvgManager.reset();
        }
        if (null != owner.bottomSvgManager) {
            owner.bottomSvgManager.reset();
        }
        return null;
    }
}
