/*
 * Click callback for the confirm dialog that GreetResultHandler builds on code 600. Click type 2
 * opens ConversationActivity for a one-to-one chat with the greeted user, with from-type 1, as the
 * handler's code-200 path does.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

class StartChatCallback implements BaseDialog.OnClickCallback {
  final GreetResultHandler handler;
  StartChatCallback(GreetResultHandler handler) { this.handler = handler; }
  @Override public void onClickType(int i) {
    // Any other click type does nothing.
    if (i == 2) {
      ChatInfo chatInfo = new ChatInfo();
      chatInfo.setType(ChatInfo.TYPE_C2C);
      // The profile and context are read through handler.dialog at click time, after the greet
      // dialog has been dismissed.
      chatInfo.setId(handler.dialog.mPersonalInfo.getUid());
      // The remark name is used unless it is empty, in which case the nickname is used.
      String name = handler.dialog.mPersonalInfo.getRemark_name();
      if (TextUtils.isEmpty(name)) name = handler.dialog.mPersonalInfo.getNickname();
      chatInfo.setChatName(name);
      Intent intent = new Intent(handler.dialog.mContext, ConversationActivity.class);
      intent.putExtra(BundleKeys.ExtraKeys.getChatInfoKey(), chatInfo);
      intent.putExtra(BundleKeys.ExtraKeys.getFromTypeKey(), 1);
      handler.dialog.mContext.startActivity(intent);
    }
  }
}
