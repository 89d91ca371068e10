/*
 * Stores the user's answer to a confirm dialog about friends message notices in ConfigPrefs.
 * Cancel writes false and unchecks the fragment's checkbox; confirm writes true and checks it.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class PermissionResultCallback implements AppUtils.ConfirmCallback {

    final ReminderClickListener owner;

    PermissionResultCallback(ReminderClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void cancle(){
        ConfigPrefs.getInstance().setFriendsMsgNotice(false);
        // The checkbox is reached through the owner field of the ReminderClickListener, so the UI
        // matches the stored preference.
        owner.owner.friendsNoticeCheckBox.setChecked(false);
    }

    @Override
    public void confirm(String content){
        ConfigPrefs.getInstance().setFriendsMsgNotice(true);
        owner.owner.friendsNoticeCheckBox.setChecked(true);
    }

}
