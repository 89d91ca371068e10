/*
 * Routes the server's answer to a greeting from GreetDialog by code. 200 opens a one-to-one
 * conversation, 401 and 402 show the say-hello settings dialog, 600 builds a confirm dialog whose
 * button opens the chat, 601 starts the half-page greeting screen, and any other code toasts the
 * message.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.SayHelloHalfActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

// 打招呼结果处理
class GreetResultHandler implements Callbacks.CodeMessageCallback {
  final GreetDialog dialog;

  GreetResultHandler(GreetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void getData(int code, String message) {
    // Results are ignored once the profile or context is null or the dialog is no longer showing.
    if (dialog.mPersonalInfo == null || dialog.mContext == null || !dialog.isShowing()) return;
    // The flag is cleared before branching, so it resets for every code.
    dialog.mIsLoadOut = false;
    if (code == 200) { //跳转私信
      ChatInfo chatInfo = new ChatInfo();
      chatInfo.setType(ChatInfo.TYPE_C2C);
      chatInfo.setId(dialog.mPersonalInfo.getUid());
      // The remark name wins over the nickname. For example, an empty remark and the nickname "A"
      // give the chat name "A".
      String name = dialog.mPersonalInfo.getRemark_name();
      if (TextUtils.isEmpty(name)) name = dialog.mPersonalInfo.getNickname();
      chatInfo.setChatName(name);
      Intent intent = new Intent(dialog.mContext, ConversationActivity.class);
      intent.putExtra(BundleKeys.ExtraKeys.getChatInfoKey(), chatInfo);
      // From-type 1 travels with the chat info to ConversationActivity.
      intent.putExtra(BundleKeys.ExtraKeys.getFromTypeKey(), 1);
      dialog.mContext.startActivity(intent);
      dialog.dismiss();

    } else if (code == 401) {

      // The settings dialog is built once, with a null callback, and then reused. The isShowing
      // check keeps it from being shown twice.
      if (dialog.sayHelloSettingDialog == null)  dialog.sayHelloSettingDialog = new SayHelloSettingDialog(dialog.mContext, null);
      if (!dialog.sayHelloSettingDialog.isShowing()) dialog.sayHelloSettingDialog.show(code, message);

    } else if (code == 402) {

      // Code 402 takes the same path as 401. The code itself is passed to show along with the
      // message.
      if (dialog.sayHelloSettingDialog == null)  dialog.sayHelloSettingDialog = new SayHelloSettingDialog(dialog.mContext, null);
      if (!dialog.sayHelloSettingDialog.isShowing()) dialog.sayHelloSettingDialog.show(code, message);

    } else if (code == 600) { // 弹窗

      // Clicks on the confirm dialog go to StartChatCallback, which reads this dialog's profile
      // and context through this handler after the dismiss below.
      CurrencyDialog.create(dialog.mContext)
        .setTitleText(message)
        .setOnClickCallback(new StartChatCallback(this));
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
