/*
 * Turns the result code of a say-hello request for one anchor into a UI action on the
 * LiaoLiaoFragment. Code 200 opens chat, 401 and 402 show the fragment's shared
 * SayHelloSettingDialog, 600 builds a CurrencyDialog and 601 opens SayHelloHalfActivity. Code 400
 * drops the selected entry from the list, and any other code only toasts a non-empty message.
 */
package com.ixvavel.sixninexiu.fragment

import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SayHelloHalfActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.common.util.manager.Callbacks.CodeMessageCallback
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog
import com.ixvavel.sixninexiu.view.dialog.SayHelloSettingDialog

/**
 * 主播里面有聊聊
 * @property anchorInfo AnchorInfo
 * @constructor
 */
class LiaoLiaoSayHelloCallback(val fragment : LiaoLiaoFragment, val anchorInfo: AnchorInfo) : CodeMessageCallback {
    override fun getData(code: Int, message: String?) {
        // Returns early when the fragment is detached or its activity is finishing, since every
        // branch below needs a live activity or the fragment's views.
        val activity = fragment.activity ?: return
        if (activity.isFinishing) {
            return
        }
        if (code == 200) {
            fragment.startChatActivity(anchorInfo)
            return
        }
        if (code == 401) {
            // The dialog is created once and kept on the fragment, then shown only if it is not
            // already visible, so repeated 401 or 402 replies never stack dialogs.
            if (fragment.sayHelloDialog == null) {
                fragment.sayHelloDialog = SayHelloSettingDialog(activity)
            }
            fragment.sayHelloDialog?.let {
                if (!it.isShowing) {
                    it.show(code, message)
                }
            }
            return
        }
        if (code == 402) {
            if (fragment.sayHelloDialog == null) {
                fragment.sayHelloDialog = SayHelloSettingDialog(activity)
            }
            fragment.sayHelloDialog?.let {
                if (!it.isShowing) {
                    it.show(code, message)
                }
            }
            return
        }
        if (code == 600) {
            CurrencyDialog.create(fragment.context)
                .setTitleText(message)
                .setOnClickCallback(SongDeleteListener(this, code, message))
            return
        }
        if (code == 601) {
            val currentUser = AppGlobals.currentUser
            // A logged-out user counts as not an anchor; only a user with is_anchor 1 gets the
            // anchorInfo flagged before the page opens.
            val isAnchor = currentUser != null && currentUser.is_anchor == 1
            if (isAnchor) {
                anchorInfo.setAnchorLiaoLiao(true)
            }
            SayHelloHalfActivity.start(activity, anchorInfo)
            return
        }
        if (code == 400) {
            val uid = anchorInfo.uid
            // The entry is removed only when this reply's uid matches the selected bean. The state
            // view is then refreshed from the remaining adapter data with the empty-box icon and
            // text.
            if (TextUtils.equals(uid, fragment.selectedBean?.uid)) {
                fragment.adapter?.data?.remove(fragment.selectedBean)
                fragment.adapter?.notifyDataSetChanged()
                RefreshStateHelper.showEmptyOrErrorCode(fragment.view?.findViewById<StateView>(R.id.sv_state_view), fragment.adapter?.data, false, R.drawable.icon_empty_box, AppGlobals.appContext.resources.getString(R.string.sv_liao_liao_empty))
            }
            if (!TextUtils.isEmpty(message)) {
                ToastUtils2.showToast(message)
            }
            return
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils2.showToast(message)
        }
    }
}
