/*
 * Handles the server reply to a chat or greeting request from PersonalInfoFragment by dispatching
 * on the result code. Code 200 opens a conversation, 401 and 402 show the fragment's shared
 * greeting settings dialog, and 600 builds a dialog whose click may open the conversation. Code
 * 601 starts the half-screen greeting activity, and any other code toasts the message. Every
 * branch runs only while the fragment still holds profile data and has an activity that is not
 * finishing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.SayHelloHalfActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.SayHelloSettingDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

class ChatOrHelloCallback implements Callbacks.CodeMessageCallback {
    final PersonalInfoFragment owner;


    public void getData(int code, String message) {
        // A null profile, a detached fragment (getActivity null) or a finishing activity drops the
        // reply silently, and greetSent is then left unchanged.
        if (this.owner.personalInfo != null) {
            FragmentActivity activity = this.owner.getActivity();
            if (activity != null) {
                activity = this.owner.getActivity();
                boolean isFinishing = activity.isFinishing();
                if ( !isFinishing) {
                    // Cleared for every code once the guards pass, success or not.
                    this.owner.greetSent = false;
                    if (code == 200) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(ChatInfo.TYPE_C2C);
                        chatInfo.setId(this.owner.personalInfo.getUid());
                        // The chat title is the remark name if it is non-empty, otherwise the
                        // nickname.
                        String str = this.owner.personalInfo.getRemark_name();
                        boolean bool = TextUtils.isEmpty(str);
                        if (bool) {
                            str = this.owner.personalInfo.getNickname();
                        }
                        chatInfo.setChatName(str);
                        activity = this.owner.getActivity();
                        Intent intent = new Intent(activity, ConversationActivity.class);
                        String key = BundleKeys.ExtraKeys.getChatInfoKey();
                        intent.putExtra(key, chatInfo);
                        String key2 = BundleKeys.ExtraKeys.getRoomKey();
                        int value = 1;
                        intent.putExtra(key2, value);
                        activity = this.owner.getActivity();
                        activity.startActivity(intent);
                    } else if (code == 401) {
                        // The dialog is created lazily on the first 401 or 402 and stored on the
                        // fragment, so later replies reuse that instance, and the isShowing check
                        // stops a second show() while it is already up.
                        SayHelloSettingDialog dialog = this.owner.sayHelloSettingDialog;
                        if (dialog == null) {
                            PersonalInfoFragment fragment = this.owner;
                            activity = fragment.getActivity();
                            SayHelloSettingDialog sayDialog = new SayHelloSettingDialog(activity, null);
                            fragment.sayHelloSettingDialog = sayDialog;
                        }
                        dialog = this.owner.sayHelloSettingDialog;
                        boolean isShowing = dialog.isShowing();
                        if ( !isShowing) {
                            this.owner.sayHelloSettingDialog.show(code, message);
                        }
                    } else if (code == 402) {
                        // Same as the 401 branch except that 402 is what gets passed to show().
                        SayHelloSettingDialog dialog = this.owner.sayHelloSettingDialog;
                        if (dialog == null) {
                            PersonalInfoFragment fragment = this.owner;
                            activity = fragment.getActivity();
                            SayHelloSettingDialog sayDialog = new SayHelloSettingDialog(activity, null);
                            fragment.sayHelloSettingDialog = sayDialog;
                        }
                        dialog = this.owner.sayHelloSettingDialog;
                        boolean isShowing = dialog.isShowing();
                        if ( !isShowing) {
                            this.owner.sayHelloSettingDialog.show(code, message);
                        }
                    } else if (code == 600) {
                        activity = this.owner.getActivity();
                        // The server message becomes the dialog title, and ChatOpenClickListener
                        // opens the conversation when the click type is 2.
                        CurrencyDialog currencyDialog = CurrencyDialog.create(activity);
                        currencyDialog.setTitleText(message).setOnClickCallback(new ChatOpenClickListener(this));
                    } else if (code == 601) {
                        // Only the uid, nickname, head image and head frame are copied from the
                        // profile into a new AnchorInfo for the greeting screen.
                        AnchorInfo anchorInfo = new AnchorInfo();
                        anchorInfo.setUid(this.owner.personalInfo.getUid());
                        anchorInfo.setNickname(this.owner.personalInfo.getNickname());
                        anchorInfo.setHeadimage(this.owner.personalInfo.getHeadimage());
                        anchorInfo.setHeadframe(this.owner.personalInfo.getHeadframe());
                        Context context = this.owner.getContext();
                        SayHelloHalfActivity.Companion.start(context, anchorInfo);
                    } else {
                        // Unknown codes show a toast only when the message is non-empty, so a
                        // blank message shows nothing.
                        boolean bool = TextUtils.isEmpty(message);
                        if ( !bool) {
                            ToastUtils2.showToast(message);
                        }
                    }
                }
            }
        }
    }

    ChatOrHelloCallback(PersonalInfoFragment obj) {
        owner = obj;
    }


}
