/*
 * Click callback for the confirm dialog that PersonalActionResultHandler builds on code 600. Click
 * type 2 builds a one-to-one ChatInfo for the profile user and broadcasts action_hide_mblive_chat
 * with chat_type 3, as the handler's code-200 path does.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

class HideChatCallback implements BaseDialog.OnClickCallback {
  final PersonalActionResultHandler handler;
  HideChatCallback(PersonalActionResultHandler handler) { this.handler = handler; }

  @Override public void onClickType(int i) {
    // Any other click type does nothing.
    if (i == 2) {
      Bundle bundle = new Bundle();
      bundle.putInt("chat_type", 3);
      ChatInfo chatInfo = new ChatInfo();
      chatInfo.setType(ChatInfo.TYPE_C2C);
      // The profile is read through handler.dialog at click time, after the personal-info dialog
      // has been dismissed.
      chatInfo.setId(handler.dialog.mPersonalInfo.getUid());
      // A non-empty remark name is used. Otherwise the nickname is used.
      chatInfo.setChatName(!TextUtils.isEmpty(handler.dialog.mPersonalInfo.getRemark_name()) ? handler.dialog.mPersonalInfo.getRemark_name() : handler.dialog.mPersonalInfo.getNickname());
      bundle.putSerializable(BundleKeys.ExtraKeys.getChatInfoKey(), chatInfo);
      BroadcastHelper.getInstance().sendBroadcast("action_hide_mblive_chat", bundle);
    }
  }
}
