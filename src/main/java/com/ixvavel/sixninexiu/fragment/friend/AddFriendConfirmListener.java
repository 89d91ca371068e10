/*
 * Handles the button callback of the add-friend confirmation dialog for one request row. It asks
 * the owning fragment to send a friend request for that row's sender id.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import com.ixvavel.sixninexiu.bean.FriendRequestItem;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class AddFriendConfirmListener implements BaseDialog.OnClickCallback {

    private final FriendRequestClickListener dialogOwner;

    private final FriendRequestItem item;

    AddFriendConfirmListener(FriendRequestClickListener dialogOwner, FriendRequestItem item) {
        this.dialogOwner = dialogOwner;
        this.item = item;
    }

    @Override
    public void onClickType(int type) {
        // Any other type leaves the request unsent.
        if (type == 2) {
            dialogOwner.fragment.requestFriend(item.getSrcuid());
        }
    }
}
