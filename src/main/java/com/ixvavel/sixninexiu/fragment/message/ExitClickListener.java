/*
 * Closes the chat on tap: messages are marked read first, then AppUtils closes the hosting
 * activity.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.AppUtils;

//退出事件触发
class ExitClickListener implements View.OnClickListener {
    final ChatSessionFragment fragment;

    ExitClickListener(ChatSessionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.markMessagesRead();
        AppUtils.closeActivity(fragment.getActivity());
    }
}
