package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo;
import com.ixvavel.sixninexiu.common.callback.ItemClickListener;

final class DynamicNoticeClickListener implements View.OnClickListener {
    final DynamicNoticeAdapter owner;
    /**
     * Position and notice are captured at bind time.
     */
    final int position;
    final DynamicNoticeInfo notice;

    @Override
    public final void onClick(View view) {
        // The listener is fetched from the adapter on every click, and a null listener means the
        // tap is ignored.
        if (owner.getItemClickListener() != null) {
            ItemClickListener listener = owner.getItemClickListener();
            if (listener != null) {
                listener.onItemClick(position, notice);
            }
        }
    }

    DynamicNoticeClickListener(DynamicNoticeAdapter owner, int position, DynamicNoticeInfo notice) {
        this.owner = owner;
        this.position = position;
        this.notice = notice;
    }
}
