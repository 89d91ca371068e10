/*
 * Submits an invite from a dialog form. Type 0 needs both a title and content and sends a game
 * invite with code 10; any other type needs only a title and sends an MVP invite with code 32.
 * When text is missing a toast is shown and the dialog stays open. When the invite is sent, the
 * shared PkDialogs.busy flag is set and the dialog is cancelled.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class ThemeSubmitListener implements View.OnClickListener {

    final int type;
    final TextView titleView;
    final TextView contentView;
    final Context context;
    final PkPanel listener;
    final int roomId;
    final AlertDialog dialog;

    ThemeSubmitListener(int type, TextView themeTitle, TextView themeContent, Context context, PkPanel liveRoomView, int rid, AlertDialog pop) {
        this.type = type;
        this.titleView = themeTitle;
        this.contentView = themeContent;
        this.context = context;
        this.listener = liveRoomView;
        this.roomId = rid;
        this.dialog = pop;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            if (TextUtils.isEmpty(titleView.getText().toString()) || TextUtils.isEmpty(contentView.getText().toString())) {
                ToastUtils.showToastWithContext(context, "没有填写主题或者内容");
                return;
            }
            listener.sendGameInvite(roomId, 10, titleView.getText().toString(), contentView.getText
                    ().toString());
        } else {
            if (TextUtils.isEmpty(titleView.getText().toString())) {
                ToastUtils.showToastWithContext(context, "没有填写主题");
                return;
            }
            listener.sendMvpInvite(roomId, 32, titleView.getText().toString());
        }
        // Only reached after an invite has been sent, because both validation failures return
        // earlier.
        PkDialogs.busy = true;
        dialog.cancel();
    }
}
