/*
 * Reacts to the result of sending a chat message from ChatSessionFragment. A failed send may
 * trigger a new IM login, and a successful send refreshes the owner's state and history.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;

class ChatSendCallback implements AbsChatLayout.SendMessageCallBack {
    final ChatSessionFragment owner;

    ChatSendCallback(ChatSessionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSendFiled(int code, String desc) {
        // Only failure code 6014 with a signed-in current user leads to a new IM login under that
        // user's uid. Other failure codes, or a null current user, are ignored.
        if (code == 6014 && AppGlobals.currentUser != null) {
            UserSessionManager.loginIm(owner.getActivity(), String.valueOf(AppGlobals.currentUser.getUid()), false);
        }

    }

    @Override
    public void onSendSucceed() {
        // Runs checkAcceptSendMsgState first, then loadC2CHistory, so the history reload follows
        // the state check.
        this.owner.checkAcceptSendMsgState();
        this.owner.loadC2CHistory();
    }
}
