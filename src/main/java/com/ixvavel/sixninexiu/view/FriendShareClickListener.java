/*
 * Handles the friend-share button. It records statistics event 999098 with logging, passes
 * ns_friend to the dialog's share-item callback if one is set, then dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view;

import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class FriendShareClickListener implements View.OnClickListener {
    final DynamicShareDialog dialog;

    FriendShareClickListener(DynamicShareDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        // The event is recorded before the callback check, so it is logged even when no callback
        // is set.
        StatisticsUtil.recordEventWithLog("999098");
        Function1<String, Unit> onShareItemClick = this.dialog.getOnShareItemClick();
        if (onShareItemClick != null) {
            onShareItemClick.invoke("ns_friend");
        }

        this.dialog.dismiss();
    }
}
