/*
 * Maps a dialog choice to a user card. Type 1 opens firstUser's card and type 2 opens
 * secondUser's, passing the uid as a string along with the nickname to the owner's openUserCard.
 * Any other type does nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class UserOperationListener implements BaseDialog.OnClickCallback {

    final ChatListAdapter owner;
    final UserBase firstUser;
    final UserBase secondUser;

    UserOperationListener(ChatListAdapter owner, UserBase firstUser, UserBase secondUser) {
        this.owner = owner;
        this.firstUser = firstUser;
        this.secondUser = secondUser;
    }

    public void onClickType(int type) {
        if (type == 1) {
            this.owner.openUserCard(this.firstUser.getUid() + "", this.firstUser.getNickname());
        } else if (type == 2) {
            this.owner.openUserCard(this.secondUser.getUid() + "", this.secondUser.getNickname());
        }

    }
}
