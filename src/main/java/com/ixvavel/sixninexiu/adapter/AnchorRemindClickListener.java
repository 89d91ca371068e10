/*
 * Handles a tap on an anchor's live-remind control by reporting the anchor's current remind state
 * and its list position to the adapter's listener, if one is set.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;

class AnchorRemindClickListener implements View.OnClickListener {
    final int position;
    final AttentionAnchorBean.AnchorInfo info;
    final AttentionAnchorAdapter adapter;

    @Override
    public void onClick(View view) {
        // Any non-zero isLiveRemind counts as on; e.g. 1 reports true and 0 reports false.
        if (adapter.liveRemindListener != null)
            adapter.liveRemindListener.onLiveRemindChanged(info.getIsLiveRemind() != 0, position);
    }

    AnchorRemindClickListener(AttentionAnchorAdapter adapter, AttentionAnchorBean.AnchorInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }
}
