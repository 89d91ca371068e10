/*
 * Routes the server's answer to a private-chat or greeting request from the personal-info dialog
 * by code. 200 broadcasts action_hide_mblive_chat with the chat info, 401 and 402 show the
 * say-hello settings dialog, 600 builds a confirm dialog handled by HideChatCallback, 601 starts
 * the half-page greeting screen, and any other code toasts the message.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.SayHelloHalfActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

// 私聊、打招呼结果处理
class PersonalActionResultHandler implements Callbacks.CodeMessageCallback {
  final PersonalInforDialog dialog;

  PersonalActionResultHandler(PersonalInforDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void getData(int code, String message) {
    // Results are ignored once the profile or context is null or the dialog is no longer showing.
    if (dialog.mPersonalInfo == null || dialog.mContext == null || !dialog.isShowing()) return;
    // The flag is cleared before branching, so it resets for every code.
    dialog.mIsLoadOut = false;
    if (code == 200) { // 跳转私信
      // chat_type 3 goes with the ChatInfo, which is stored as a Serializable under the chat-info
      // key.
      Bundle bundle = new Bundle();
      bundle.putInt("chat_type", 3);
      ChatInfo chatInfo = new ChatInfo();
      chatInfo.setType(ChatInfo.TYPE_C2C);
      chatInfo.setId(dialog.mPersonalInfo.getUid());
      // The remark name wins over the nickname. For example, an empty remark and the nickname "A"
      // give the chat name "A".
      chatInfo.setChatName(!TextUtils.isEmpty(dialog.mPersonalInfo.getRemark_name()) ? dialog.mPersonalInfo.getRemark_name() : dialog.mPersonalInfo.getNickname());
      bundle.putSerializable(BundleKeys.ExtraKeys.getChatInfoKey(), chatInfo);
      BroadcastHelper.getInstance().sendBroadcast("action_hide_mblive_chat", bundle);
      dialog.dismiss();

    } else if (code == 401) {

      // The first instance created here calls showTab on the dialog. A dialog that already exists
      // is reused with its callback as it is, and isShowing prevents a second show.
      if (dialog.sayHelloSettingDialog == null) dialog.sayHelloSettingDialog = new SayHelloSettingDialog(dialog.mContext, () -> dialog.showTab());
      if (!dialog.sayHelloSettingDialog.isShowing()) dialog.sayHelloSettingDialog.show(code, message);

    } else if (code == 402) {

      // Code 402 takes the same path as 401, with the code passed to show.
      if (dialog.sayHelloSettingDialog == null) dialog.sayHelloSettingDialog = new SayHelloSettingDialog(dialog.mContext, () -> dialog.showTab());
      if (!dialog.sayHelloSettingDialog.isShowing()) dialog.sayHelloSettingDialog.show(code, message);

    } else if (code == 600) { // 弹窗

      // HideChatCallback reads this dialog's profile through this handler when clicked, after the
      // dismiss below.
      CurrencyDialog.create(dialog.mContext)
        .setTitleText(message)
        .setOnClickCallback(new HideChatCallback(this));
      dialog.dismiss();

    } else if (code == 601) { // 打招呼半页
      // Only the uid, nickname, head image and head frame are copied into the AnchorInfo.
      AnchorInfo anchorInfo = new AnchorInfo();
      anchorInfo.setUid(dialog.mPersonalInfo.getUid());
      anchorInfo.setNickname(dialog.mPersonalInfo.getNickname());
      anchorInfo.setHeadimage(dialog.mPersonalInfo.getHeadimage());
      anchorInfo.setHeadframe(dialog.mPersonalInfo.getHeadframe());
      SayHelloHalfActivity.Companion.start(dialog.mContext, anchorInfo);

    } else {
      // An unknown code with an empty message produces no feedback.
      if (!TextUtils.isEmpty(message)) ToastUtils2.showToast(message);
    }
  }
}
