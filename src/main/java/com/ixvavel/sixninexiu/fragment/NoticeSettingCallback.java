/*
 * Copies the server's message-notice settings into three checkboxes of a NotifyPermissionFragment.
 * Each box is checked only when its status equals 1.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.MessageNoticeSetBean;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class NoticeSettingCallback
        implements Callbacks.MessageNoticeSetCallback {
    final NotifyPermissionFragment holder;

    NoticeSettingCallback(NotifyPermissionFragment notifypermissionfragment) {
        holder = notifypermissionfragment;
    }

    @Override
    public void onNoticeSet(MessageNoticeSetBean.DataBean messagenoticesetbean) {
        if (messagenoticesetbean != null) {
            // comment_status drives friendsNoticeCb, attention_status drives msgVoiceCb and
            // private_status drives msgAcceptCb. Any other value, such as 0 or 2, unchecks the
            // box, and a null bean leaves all three unchanged.
            holder.friendsNoticeCb.setChecked(messagenoticesetbean.getComment_status() == 1);
            holder.msgVoiceCb.setChecked(messagenoticesetbean.getAttention_status() == 1);
            holder.msgAcceptCb.setChecked(messagenoticesetbean.getPrivate_status() == 1);
        }
    }
}
