/*
 * Copies a worship info bean into BlessingsController, skipping null fields. Remaining seconds go
 * to countDownTick, a positive bg_circle goes to startUpCountDown, and is_bless goes to
 * toggleBlessingFromOuter, then both values are logged.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.WorShipInfoBean;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

/**
 * Applies Worship info to the Blessings controller (countdown, circle, blessing state)
 */
final class WorShipInfoApplier implements Callbacks.WorShipInfoCallback {
    final BlessingsController owner;

    WorShipInfoApplier(BlessingsController owner) {
        this.owner = owner;
    }

    @Override
    public final void onWorShipInfo(WorShipInfoBean worShipInfoBean) {
        Long overSecond = worShipInfoBean.getOver_second();
        if (overSecond != null) {
            long seconds = overSecond;
            owner.countDownTick(seconds);
        }
        Long bgCircle = worShipInfoBean.getBg_circle();
        if (bgCircle != null) {
            long circle = bgCircle;
            // A zero or negative circle does not start the count-up.
            if (circle > 0) {
                owner.startUpCountDown(circle);
            }
        }
        Long blessing = worShipInfoBean.is_bless();
        if (blessing != null) {
            long isBlessing = blessing;
            // passes true unless is_bless equals 1
            owner.toggleBlessingFromOuter(isBlessing != 1);
        }
        LogUtil2.log("Romantic", "over_second");
        LogUtil2.log("Romantic", "is_bless:" + worShipInfoBean.is_bless());
    }
}
