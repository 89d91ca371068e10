/*
 * Click listener for an AnchorDayRankAdapter item that reports its stored position to the
 * adapter's listener whenever one is set.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener {
    final AnchorDayRankAdapter adapter;
    final int position;

    ItemActionClickListener(AnchorDayRankAdapter anchorDayRankAdapter, int i) {
        this.adapter = anchorDayRankAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.position);
        }
    }
}
