/*
 * Forwards a hot-word pick from HotWordPopWindow to the live room's input helper, which sends the
 * text in the given EditText as a chat message.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.EditText;

import com.ixvavel.sixninexiu.view.popwindow.HotWordPopWindow;

class ChatInputSendListener implements HotWordPopWindow.HotWordCallback {

    final MbPlayLiveRoomFragment fragment;

    ChatInputSendListener(MbPlayLiveRoomFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSelected(EditText editText) {
        // Nothing is sent while inputDialogHelper is null.
        if(this.fragment.inputDialogHelper != null) {
            this.fragment.inputDialogHelper.sendChatMsgLive(editText, 0);
        }
    }
}
