/*
 * Responds to the clear-chat confirmation dialog. Only button type 2 starts clearing: it fetches
 * up to 100 conversations from the start of the list and hands them on for matching and deletion.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.tencent.imsdk.v2.V2TIMManager;

class ClearDialogCallback implements BaseDialog.OnClickCallback {

    final FriendChatDetailsFragment fragment;

    ClearDialogCallback(FriendChatDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickType(int i) {
        if (i == 2) {
            V2TIMManager.getConversationManager().getConversationList(0, 100, new ConversationQueryCallback(this));
        }
    }
}
