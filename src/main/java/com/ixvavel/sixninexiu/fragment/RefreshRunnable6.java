package com.ixvavel.sixninexiu.fragment;

class RefreshRunnable6 implements Runnable {
    final DelayedCallbackAdapter holder;

    RefreshRunnable6(DelayedCallbackAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Runs chatListContainer, then moreButton, each time this fires.
        holder.fragment.chatListContainer();
        holder.fragment.moreButton();
    }
}
