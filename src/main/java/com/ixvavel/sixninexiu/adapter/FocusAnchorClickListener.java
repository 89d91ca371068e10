/*
 * Checkbox click handler that asks the adapter to flip an anchor's reminder.
 */
package com.ixvavel.sixninexiu.adapter;

import android.util.Log;
import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

class FocusAnchorClickListener implements View.OnClickListener {
    final AnchorInfo anchorInfo;
    final AnchorListAdapter.AnchorViewHolder holder;
    final AnchorListAdapter adapter;

    FocusAnchorClickListener(AnchorListAdapter adapter, AnchorListAdapter.AnchorViewHolder holder, AnchorInfo anchorInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.anchorInfo = anchorInfo;
    }

    @Override
    public void onClick(View view) {
        Log.i("FocusAnchor", "onClick = ");
        // Requests the opposite of the current state: status 1 sends false to turn the reminder
        // off, and any other value sends true.
        boolean remind = anchorInfo.getRemindStatus() != 1;
        adapter.sendRemindRequest(holder.checkBox, remind, anchorInfo);
    }
}
