/*
 * Handles the result code of a say-hello request for the dynamic held by the owning
 * DynamicAnchorClickListener. Code 200 opens the hello chat page. 401 and 402 show the settings
 * dialog. 601 opens the half-screen page. 600 shows a confirm dialog whose StartChatClickListener
 * opens a conversation. Any other code shows the message as a toast when it is not empty.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.text.TextUtils
import com.ixvavel.sixninexiu.activity.HelloChatActivity
import com.ixvavel.sixninexiu.activity.SayHelloHalfActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.constant.BundleKeys
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.manager.Callbacks
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog
import com.ixvavel.sixninexiu.view.dialog.SayHelloSettingDialog
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

class SayHelloCallback(
    val owner: DynamicAnchorClickListener
) : Callbacks.CodeMessageCallback {

    override fun getData(code: Int, message: String?) {
        when (code) {
            200 -> {
                // 进入打招呼聊天页
                val bundle = Bundle().apply {
                    // The chat type 3 and a C2C ChatInfo for the dynamic's user are passed to
                    // HelloChatActivity in the bundle.
                    putInt("chat_type", 3)

                    val chatInfo = ChatInfo().apply {
                        setType(ChatInfo.TYPE_C2C)
                        setId(owner.dynamic.info.uid)
                        setChatName(owner.dynamic.info.nickname)
                    }
                    putSerializable(BundleKeys.ExtraKeys.chatInfoKey(), chatInfo)
                }
                val ctx = owner.fragment.rootView.context
                HelloChatActivity.start(ctx, bundle)
            }

            401, 402 -> {
                // 弹出打招呼设置弹窗
                val activity = owner.fragment.activity ?: return
                // The dialog is cached on the fragment, so it is built once and reused, and it is
                // not shown again while it is already showing.
                if (owner.fragment.sayHelloDialog == null) {
                    owner.fragment.sayHelloDialog = SayHelloSettingDialog(activity)
                }
                val dlg = owner.fragment.sayHelloDialog
                if (dlg != null && !dlg.isShowing) {
                    dlg.show(code, message)
                }
            }

            601 -> {
                // 打开打招呼半屏页
                val info = AnchorInfo().apply {
                    uid = owner.dynamic.info.uid
                    nickname = owner.dynamic.info.nickname
                    headframe = owner.dynamic.info.headframe
                }
                // The half-screen page is started only while the fragment is attached to an
                // activity.
                owner.fragment.activity?.let { activity ->
                    SayHelloHalfActivity.start(activity, info)
                }
            }

            600 -> {
                // 弹出提示框，确认后进入会话
                CurrencyDialog.create(owner.fragment.activity)
                    .setTitleText(message)
                    .setOnClickCallback(StartChatClickListener(this))
            }

            else -> {
                // Unhandled codes with no message fail silently.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(message)
                }
            }
        }
    }
}
