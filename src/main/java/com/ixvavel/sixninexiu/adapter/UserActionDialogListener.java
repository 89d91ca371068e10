/*
 * Handles the dialog's chosen operation by opening a user card through ChatAdapter. Type 1 opens
 * user, type 2 opens otherUser, and any other type does nothing. The uid is converted to a string
 * by concatenation.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class UserActionDialogListener implements BaseDialog.OnClickCallback {
    final UserBase user;
    final UserBase otherUser;
    final ChatAdapter owner;

    UserActionDialogListener(ChatAdapter ownerArg, UserBase userArg, UserBase otherUserArg) {
        owner = ownerArg;
        user = userArg;
        otherUser = otherUserArg;
    }

    @Override
    public void onClickType(int operateType) {
        if (operateType == 1) {
            owner.openUserCard(user.getUid() + "", user.getNickname());
        } else if (operateType == 2) {
            owner.openUserCard(otherUser.getUid() + "", otherUser.getNickname());
        }
    }
}
