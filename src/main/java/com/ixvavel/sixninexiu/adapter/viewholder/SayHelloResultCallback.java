/*
 * Reacts to the server's reply to a say-hello request by code. Code 200 opens the chat through
 * DynamicViewHolder.dispatchOpenChat. Codes 401 and 402 show a SayHelloSettingDialog that is
 * cached on the owning holder. Code 600 shows a CurrencyDialog whose type 2 click opens the chat.
 * Code 601 starts SayHelloHalfActivity, and any other code only shows the message as a toast.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SayHelloHalfActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.SayHelloSettingDialog;

final class SayHelloResultCallback implements Callbacks.CodeMessageCallback {
    final DynamicViewHolder owner;
    final AnchorInfo anchorInfo;
    final View view;
    final Context context;

    @Override
    public final void getData(int code, String msg) {
        if (code == 200) {
            DynamicViewHolder.dispatchOpenChat(owner, anchorInfo, view);
        } else if (code == 401) {
            // The dialog is created once per holder and reused, so repeated 401 or 402 replies do
            // not stack new dialogs.
            if (owner.getSayHelloDialog() == null) {
                owner.setSayHelloDialog(new SayHelloSettingDialog(context, null));
            }
            SayHelloSettingDialog it = owner.getSayHelloDialog();
            // Skips show while the dialog is already visible; a second reply does not refresh its
            // code and message.
            if (it != null && !it.isShowing()) {
                it.show(code, msg);
            }
        } else if (code == 402) {
            if (owner.getSayHelloDialog() == null) {
                owner.setSayHelloDialog(new SayHelloSettingDialog(context, null));
            }
            SayHelloSettingDialog it = owner.getSayHelloDialog();
            if (it != null && !it.isShowing()) {
                it.show(code, msg);
            }
        } else if (code == 600) {
            // The server message becomes the dialog title. This instance is handed over so the
            // dialog callback can reach the anchor, the view and the holder.
            CurrencyDialog.create(context).setTitleText(msg).setOnClickCallback(new SayHelloDialogClickCallback(this));
        } else if (code == 601) {
            SayHelloHalfActivity.Companion.start(context, anchorInfo);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    SayHelloResultCallback(DynamicViewHolder owner, AnchorInfo anchorInfo, View view, Context context) {
        this.owner = owner;
        this.anchorInfo = anchorInfo;
        this.view = view;
        this.context = context;
    }
}
