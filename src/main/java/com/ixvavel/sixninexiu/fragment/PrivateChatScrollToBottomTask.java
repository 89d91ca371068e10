/*
 * When run, scrolls LiveChatFragment's private chat list to its last message.
 */
package com.ixvavel.sixninexiu.fragment;

class PrivateChatScrollToBottomTask
implements Runnable {
    final LiveChatFragment owner;

    @Override
    public void run() {
        // The index is size minus one, so five messages select position 4.
        this.owner.privateListView.setSelection(this.owner.privateMessages.size() - 1);
    }

    PrivateChatScrollToBottomTask(LiveChatFragment liveChatFragment) {
        this.owner = liveChatFragment;
    }
}
