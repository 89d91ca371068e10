/*
 * Click handler in the egg live-remind dialog. A logged-in user gets a NewUserEggDialog; without a
 * user, login starts only when the context is an Activity.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.AppUtils;

final class NewUserEggClickListener implements View.OnClickListener {
    final NiuEggLiveRemindDialog dialog;

    NewUserEggClickListener(NiuEggLiveRemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (AppGlobals.currentUser != null) {
            new NewUserEggDialog(dialog.getMContext()).show();
        } else if (dialog.getMContext() instanceof Activity) {
            AppUtils.startLogin((Activity) dialog.getMContext(), 12, 1);
        }
        // The remind dialog is dismissed in every branch, even when no login could start.
        dialog.dismiss();
    }
}
