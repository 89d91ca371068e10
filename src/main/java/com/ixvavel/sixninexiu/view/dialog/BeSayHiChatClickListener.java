/*
 * Handles the chat button of the say-hi dialog. It logs a statistics event, builds a one-to-one
 * ChatInfo from the dialog's say-hi data, opens ConversationActivity with it and then closes the
 * dialog activity.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.bean.BeSayHiBean;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

final class BeSayHiChatClickListener implements View.OnClickListener {
    final BeSayHiDialog dialog;

    BeSayHiChatClickListener(BeSayHiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        StatisticsUtil.recordEventWithLog("999266");
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(ChatInfo.TYPE_C2C);
        // getSayHiData is read twice and may return null each time. A null bean leaves the chat id
        // or name null; it does not throw.
        BeSayHiBean sayHiData = dialog.getSayHiData();
        chatInfo.setId(sayHiData != null ? sayHiData.getUid() : null);

        BeSayHiBean sayHiData1 = dialog.getSayHiData();
        chatInfo.setChatName(sayHiData1 != null ? sayHiData1.getNickname() : null);
        Intent intent = new Intent(dialog, ConversationActivity.class);
        intent.putExtra(BundleKeys.Companion.getChatInfoKey(), chatInfo);
        intent.putExtra(BundleKeys.Companion.getChatFlagKey(), 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The conversation is opened only while the activity is not already finishing, so a tap
        // made during closing starts nothing.
        if (!dialog.isFinishing()) {
            dialog.startActivity(intent);
            dialog.finish();
        }
    }
}
