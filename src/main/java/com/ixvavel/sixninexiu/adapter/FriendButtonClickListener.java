/*
 * Forwards a friend row's button click to the adapter's item click listener, with the row position
 * as the only real argument.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class FriendButtonClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;
    final int position;

    FriendButtonClickListener(FriendListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The parent, view and id arguments are passed as null, null and 0.
        adapter.itemClickListener.onItemClick(null, null, position, 0L);
    }

}
