package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.callback.OnItemClickListener;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import java.util.List;

/**
 * Opens the room of the anchor tapped in the header grid of ChannelAnchorFragment.
 */
class ChannelAnchorItemClickListener implements OnItemClickListener {

    final ChannelAnchorFragment owner;

    ChannelAnchorItemClickListener(ChannelAnchorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The grid shows the adapter's own list; a tap outside it is ignored.
        List<AnchorInfo> anchors = owner.anchorAdapter == null ? null : owner.anchorAdapter.getData();
        if (anchors == null || position < 0 || position >= anchors.size()) {
            return;
        }
        AppUtils.enterRoom(owner.getActivity(), anchors.get(position));
    }
}
