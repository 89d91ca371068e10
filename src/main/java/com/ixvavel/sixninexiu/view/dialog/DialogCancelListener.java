/*
 * A shared, stateless cancel listener. Whenever a dialog it is attached to is cancelled, it
 * records one fixed statistics event code with logging.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.DialogInterface;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    DialogCancelListener() {
    }

    @Override
    public final void onCancel(DialogInterface it) {
        StatisticsUtil.recordEventWithLog("999142");
    }
}
