/*
 * Click handler for one tab of the anchor title bar: a tap moves the pager to the page at the
 * index given when the listener was made.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class AnchorTitleTabClickListener implements View.OnClickListener {
    final int position;
    final AnchorTitleNavigatorAdapter holder;

    AnchorTitleTabClickListener(AnchorTitleNavigatorAdapter adapter, int index) {
        this.holder = adapter;
        this.position = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.holder.o.pager.setCurrentItem(this.position);
    }
}
