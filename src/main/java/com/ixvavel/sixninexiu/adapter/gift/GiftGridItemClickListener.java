/*
 * Turns a tap in one page's gift grid into the page adapter's gift callback, adding the adapter's
 * column index and the page index fixed when this listener was made; taps are dropped while no
 * callback is set.
 */
package com.ixvavel.sixninexiu.adapter.gift;

import android.view.View;
import android.widget.AdapterView;

class GiftGridItemClickListener implements AdapterView.OnItemClickListener {
    final GiftPageAdapter adapter;
    final int pageIndex;

    GiftGridItemClickListener(GiftPageAdapter adapter, int pageIndex) {
        this.adapter = adapter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(parent, view, adapter.columnIndex, position, pageIndex);
        }
    }
}
