/*
 * Runnable that sizes the bottom placeholder of a MakeFriendsAdapter header from the container's
 * current height. It must run after the container has been laid out, because before that getHeight
 * returns 0.
 */
package com.ixvavel.sixninexiu.adapter;

class ItemHeightAdjuster implements Runnable {
    final MakeFriendsAdapter adapter;
    final MakeFriendsAdapter.HeaderHolder holder;

    ItemHeightAdjuster(MakeFriendsAdapter makeFriendsAdapter, MakeFriendsAdapter.HeaderHolder headerHolder) {
        this.adapter = makeFriendsAdapter;
        this.holder = headerHolder;
    }

    @Override
    public void run() {
        int measuredHeight = holder.container.getHeight();
        // The placeholder takes 130dp less than the container when there are no advertises and
        // 19dp less otherwise. At a density of 2, a 600px container gives 340px or 562px.
        if (adapter.advertises == null || this.adapter.advertises.size() <= 0) {
            this.holder.bottomPlaceholder.getLayoutParams().height = measuredHeight - com.blankj.utilcode.util.SizeUtils.dp2px(130.0F);
        } else {
            this.holder.bottomPlaceholder.getLayoutParams().height = measuredHeight - com.blankj.utilcode.util.SizeUtils.dp2px(19.0F);
        }
        this.holder.bottomPlaceholder.requestLayout();
    }
}
