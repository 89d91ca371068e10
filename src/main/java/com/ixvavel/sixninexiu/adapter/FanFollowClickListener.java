/*
 * On each tap, sends a follow request for the fan's room id and uid. The callback gets this
 * listener, which carries the adapter, the fan bean and the row's holder.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;

/**
 * Follows the fan of this row; FollowCallback hides the follow button once it succeeds.
 */
class FanFollowClickListener implements View.OnClickListener {
    final AnchorFanListAdapter adapter;
    final AnchorFanDataBean anchor;
    /**
     * This is the holder of the row the listener was built for, so the result updates that row.
     */
    final AnchorFanListAdapter.AnchorFanViewHolder viewHolder;

    FanFollowClickListener(AnchorFanListAdapter adapter, AnchorFanDataBean anchor, AnchorFanListAdapter.AnchorFanViewHolder viewHolder) {
        this.adapter = adapter;
        this.anchor = anchor;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // There is no quick-click check here, so every tap sends its own request.
        ZalvoTiaRequestApi.getInstance().subscribeFollow(anchor.getRid(), anchor.getUid(), new FollowCallback(this));
    }
}
