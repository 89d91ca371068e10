package com.ixvavel.sixninexiu.fragment.message

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.tencentim.ImUnreadManager
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**
 * "Ignore all" confirmation of the message centre: the confirm button (type 2) marks the
 * interaction messages and the latest system message read; the read broadcasts hide the
 * fragment's red points, and the reloaded conversations bring the tab's count up to date.
 */
class PrivateSetDialogListener(private val fragment: MessageCenterFragment) : BaseDialog.OnClickCallback {
    override fun onClickType(type: Int) {
        if (type != 2 || fragment.activity == null) return
        val unread = ImUnreadManager.getInstance()
        unread.clearInteractionUnread()
        unread.sysTmId?.let { unread.markPushMessageRead(it) }
        BroadcastHelper.getInstance().sendBroadcast("action_upload_interactiveread", 1048581, null)
        unread.refreshUnread()
    }
}
