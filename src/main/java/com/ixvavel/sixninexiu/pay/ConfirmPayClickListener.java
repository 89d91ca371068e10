/*
 * Forwards each click on its view straight to the activity's userPayConfirm method, passing
 * nothing from the view.
 */
package com.ixvavel.sixninexiu.pay;

import android.view.View;

final class ConfirmPayClickListener implements View.OnClickListener {

    final ZhiFuActivity activity;

    ConfirmPayClickListener(ZhiFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.userPayConfirm();
    }
}
