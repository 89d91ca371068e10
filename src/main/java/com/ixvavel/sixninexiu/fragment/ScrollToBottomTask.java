/*
 * Runnable that selects the last public chat message, for example index 9 of 10, which moves the
 * list to the bottom.
 */
package com.ixvavel.sixninexiu.fragment;

class ScrollToBottomTask implements Runnable {

    final LiveChatFragment fragment;

    ScrollToBottomTask(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.publicListView.setSelection(this.fragment.publicMessages.size() - 1);// 最后一个位置
    }
}
