/*
 * Click handler for opening the new-user gift bag. A user who is not logged in is sent to the
 * login flow, and everyone else opens the bag; each path records its own statistics event.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

final class NewUserGiftBagOpenListener implements View.OnClickListener {
    final NewUserGiftBagDialog dialog;

    NewUserGiftBagOpenListener(NewUserGiftBagDialog newUserGiftBagDialog) {
        this.dialog = newUserGiftBagDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The login flow needs a non-null activity; when getActivity is null the else branch runs,
        // so openGiftBag is called even with no current user.
        if (AppGlobals.currentUser == null && this.dialog.getActivity() != null) {
            StatisticsUtil.recordEventWithLog("999175");
            DialogUtils.initLoginHelperWithType(this.dialog.getActivity(), 1001);
        } else {
            StatisticsUtil.recordEventWithLog("999176");
            this.dialog.openGiftBag();
        }
    }
}
