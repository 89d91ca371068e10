/*
 * Dialog callback that opens the user card of one of two users, chosen by the clicked option.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class UserSelectDialogListener implements BaseDialog.OnClickCallback {
    final UserBase firstUser;
    final UserBase secondUser;
    final LiveRoomChatAdapter adapter;

    UserSelectDialogListener(LiveRoomChatAdapter adapter, UserBase firstUser, UserBase secondUser) {
        this.adapter = adapter;
        this.firstUser = firstUser;
        this.secondUser = secondUser;
    }

    @Override
    public void onClickType(int i) {
        // Option 1 opens the first user and option 2 the second; any other value does nothing. The
        // uid is turned into a string by concatenation.
        if (i == 1) {
            adapter.openUserCard("" + firstUser.getUid(), firstUser.getNickname());
        } else if (i == 2) {
            adapter.openUserCard("" + secondUser.getUid(), secondUser.getNickname());
        }
    }
}
