package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.tencent.imsdk.v2.V2TIMManager;

final class ClearChatDialogCallback implements BaseDialog.OnClickCallback {
    final ClearChatClickListener owner;

    /**
     * Only button type 2 acts: it fetches the first page of up to 100 conversations and hands it
     * to ClearAllConversationsCallback.
     */
    @Override
    public final void onClickType(int i) {
        if (i == 2) {
            V2TIMManager.getConversationManager().getConversationList(0L, 100, new ClearAllConversationsCallback(this));
        }
    }

    ClearChatDialogCallback(ClearChatClickListener owner) {
        this.owner = owner;
    }
}
