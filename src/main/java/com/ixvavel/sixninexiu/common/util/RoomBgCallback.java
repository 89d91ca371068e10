/*
 * Routes a room background result to a BlessingsController. A positive bg_circle starts its
 * count-up with that value, while zero, a negative value or onEmpty stop the frame images. A null
 * bean is ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.RoomBgBean;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import androidx.annotation.Nullable;

public final class RoomBgCallback implements Callbacks.RoomBgCallback {
    final BlessingsController controller;

    RoomBgCallback(final BlessingsController controller) {
        this.controller = controller;
    }

    @Override
    public void onRoomBg(@Nullable RoomBgBean bean) {
        if (bean == null) return;
        Object result;
        // Any Throwable from the controller is caught and wrapped with ResultKt.createFailure, so
        // it is not rethrown to the caller.
        try {
                if (bean.getBg_circle() > 0) {
                    this.controller.startUpCountDown(bean.getBg_circle());
                    LogUtil2.info("Romantic", "bg_circle" + bean.getBg_circle());
                }else {
                    LogUtil2.info("Romantic", "bg_circle false");
                    this.controller.stopFrameImages();
                }
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
    }

    @Override
    public void onEmpty() {
        controller.stopFrameImages();
    }
}
