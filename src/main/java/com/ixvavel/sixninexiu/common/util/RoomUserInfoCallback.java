/*
 * Receives a user-info result for the PkController. It closes the controller's alert dialog if it
 * is showing. On code 200 with data, and with both context and pkListener set, it passes the user
 * to RoomEntryRouter to show that user's card. Failed results only close the dialog.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class RoomUserInfoCallback implements Function2<MBUserInfo, String, Unit> {
    final PkController host;

    RoomUserInfoCallback(PkController roomCheckController) {
        this.host = roomCheckController;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(MBUserInfo mBUserInfo, String str) {
        if (this.host.alertDialog != null && this.host.alertDialog.isShowing()) {
            this.host.alertDialog.cancel();
        }
        if (mBUserInfo != null && mBUserInfo.getCode() == 200 && mBUserInfo.getData() != null) {
            UserBase userBase = mBUserInfo.getData();
            // The context is cast to Activity, so it must be an Activity whenever this branch
            // runs.
            if (!(this.host.context == null || this.host.pkListener == null)) {
                new RoomEntryRouter((Activity) this.host.context, userBase, this.host.roomInfo, this.host.pkListener);
            }
        }
        return null;
    }
}
