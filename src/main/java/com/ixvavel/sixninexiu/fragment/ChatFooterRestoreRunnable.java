/*
 * Task that calls chatListContainer and then moreButton, in that order, on the fragment held by a
 * DelayedCallbackAdapter.
 */
package com.ixvavel.sixninexiu.fragment;

class ChatFooterRestoreRunnable implements Runnable {
    final DelayedCallbackAdapter holder;

    ChatFooterRestoreRunnable(DelayedCallbackAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.chatListContainer();
        holder.fragment.moreButton();
    }
}
