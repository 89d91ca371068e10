/*
 * Watches the live chat list's scrolling and drives two fragment steps in order. Scrolling up away
 * from the newest item sets lockVisible. When scrolling later stops with the last item in view and
 * lockVisible still set, startMessageTimers runs. The listener only reads the layout manager; it
 * never moves the list.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class ListScrollListener extends RecyclerView.OnScrollListener {

    final BaseLiveChatFragment listFragment;
    final LinearLayoutManager layoutManager;

    ListScrollListener(BaseLiveChatFragment baseLiveChatFragment, LinearLayoutManager linearLayoutManager) {
        listFragment = baseLiveChatFragment;
        layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);
        int lastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
        int childCount = this.layoutManager.getChildCount();
        int itemCount = this.layoutManager.getItemCount();
        // State 0 is RecyclerView.SCROLL_STATE_IDLE. For example, with 50 items, stopping with
        // position 49 visible counts as the bottom, and childCount > 0 skips an empty layout.
        if (recyclerView.getScrollState() == 0 && listFragment.lockVisible && childCount > 0 && lastVisibleItemPosition == itemCount - 1) {
            listFragment.startMessageTimers();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int scrollX, int scrollY) {
        super.onScrolled(recyclerView, scrollX, scrollY);
        if (this.listFragment.chatAdapter == null) return;
        int lastChildPosition = this.layoutManager.findLastVisibleItemPosition();
        // A negative scrollY is an upward scroll. With 50 items, a last visible position of 48 or
        // lower means the newest message is off screen.
        if (!listFragment.lockVisible && scrollY < 0 && lastChildPosition <= (listFragment.chatAdapter.getItemCount() - 2)) {
            listFragment.lockVisible = true;
        }
    }
}
