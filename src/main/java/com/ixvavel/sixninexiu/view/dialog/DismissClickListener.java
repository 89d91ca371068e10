/*
 * Click listener that only dismisses the SpendingLimitLiveRemindDialog it was built with, and has
 * no callback or other effect.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final SpendingLimitLiveRemindDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    DismissClickListener(SpendingLimitLiveRemindDialog receiver) {
        this.dialog = receiver;
    }
}
