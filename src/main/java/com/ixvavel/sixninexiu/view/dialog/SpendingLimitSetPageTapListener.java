/*
 * Like SpendingLimitSetPageClickListener, a click only calls goSetPage on the dialog given to the
 * constructor.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

/**
 * describe: 支出限额设置
 */
final class SpendingLimitSetPageTapListener implements View.OnClickListener {

    final /* synthetic */ SpendingLimitLiveRemindDialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.goSetPage();
    }

    SpendingLimitSetPageTapListener(SpendingLimitLiveRemindDialog dialog) {
        this.dialog = dialog;
    }
}
