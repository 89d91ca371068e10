/*
 * When clicked, opens a remind / don't-remind prompt for new friend messages, with
 * PermissionResultCallback handling the choice. Nothing happens if the owner fragment is detached.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class ReminderClickListener implements View.OnClickListener {
    final NotifySettingFragment owner;

    ReminderClickListener(NotifySettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.getActivity() != null) {
            AppUtils.showTypedPromptDialog(owner.getActivity(), "提醒", "不提醒", "提醒/不提醒好友的新消息", 1, 0, false,
                    new PermissionResultCallback(this));
        }

    }
}
